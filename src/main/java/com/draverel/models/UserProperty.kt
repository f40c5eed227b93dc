package com.draverel.models

/**
 * One profile property: value holds a single option id, values the ids of a multi-choice one.
 */
class UserProperty {
    var categoryId: Int = 0
    var value: Int = 0
    var values: List<Int> = listOf()
}
