// Stand-in for the Facebook SDK's GraphResponse (not run here): the JSON body of a Graph answer (an "error" object on failure).
package com.facebook

import org.json.JSONObject

class GraphResponse internal constructor(val jsonObject: JSONObject) {
    override fun toString() = "{Response: $jsonObject}"
}
