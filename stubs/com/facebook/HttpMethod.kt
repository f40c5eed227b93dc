// Stand-in for the Facebook SDK's HttpMethod (not run here).
package com.facebook

enum class HttpMethod { GET }
