package com.draverel.services

/**
 * The soc_id sent to the server for each sign-in network.
 */
enum class SocialNetwork(val value: Int) {
    Facebook(1),
    Google(2),
    Huawei(3),
    Test(99)
}
