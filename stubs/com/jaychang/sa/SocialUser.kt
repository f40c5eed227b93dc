// Stand-in for jaychang SimpleAuth's SocialUser (not served): the signed-in account.
package com.jaychang.sa

class SocialUser(val userId: String, val accessToken: String, val email: String, val profilePictureUrl: String)
