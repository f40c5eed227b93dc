/*
 * A photo that Gson reads from a reply's data object, holding its id and url.
 */
package com.draverel.models

class PhotoObject {
    var id: Int = 0
    var url: String = ""
}
