/*
 * Abstract BaseNamelessFragment subclass whose subclasses must implement proceedAction.
 */
package com.galbeto.application.base

abstract class BaseAuthenticationFragment : BaseNamelessFragment() {
    abstract fun proceedAction()
}
