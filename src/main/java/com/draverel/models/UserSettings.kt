/*
 * Three account setting flags that Gson fills from the data object of a settings reply.
 */
package com.draverel.models

class UserSettings {
    var visible: Boolean = false
    var contactVipOnly: Boolean = false
    var emailNotification: Boolean = false
}
