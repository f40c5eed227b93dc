/*
 * Callback that the adapters invoke from onBindViewHolder when their threshold row is bound.
 */
package com.galbeto.application.adapters

interface OnBottomReachedListener {
    fun onBottomReached()
}
