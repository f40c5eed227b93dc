package com.galbeto.application.fragments

/**
 * Request code that identifies the interests result.
 */
const val INTERESTS_REQUEST = 658
const val DESCRIPTION = "description"
