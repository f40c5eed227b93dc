// Stand-in for the Facebook SDK's FacebookException (not run here).
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
