/*
 * Classifies an incoming deep-link Uri into a DeepLinkType with an optional profile id and stores
 * it in deepLink for later reading. When the path is not recognised, a base64-encoded backlink
 * query parameter is decoded and classified instead. Profile ids are then read from whichever Uri
 * was used.
 */
package com.draverel.utils

import android.net.Uri
import android.util.Base64
import android.util.Log
import java.nio.charset.Charset

class DeepLinkHelper {
    companion object {
        var deepLink:DeepLinkType? = null

        /**
         * A null uri leaves deepLink unchanged.
         */
        fun procedure(uri: Uri?) {
            Log.d("TAG", "uri1 " + uri )
            uri?.let{
                var link = DeepLinkType.init(uri)
               Log.d("TAG","link: "+link)
                if(link == DeepLinkType.Unknowed){
                    val encodedBacklink = uri.getQueryParameter("backlink")

                    if( encodedBacklink != null) {
                        var backlinkText=""
                        var backlinkUri:Uri
                        try {
                            val data = Base64.decode(encodedBacklink,Base64.DEFAULT)
                            backlinkText =  String(data, Charset.forName("UTF-8"))
                            Log.d("TAG","my link33: "+backlinkText)
                            backlinkUri= Uri.parse(backlinkText)
                            try {
                                link = DeepLinkType.init(backlinkUri)
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        } catch(e: Exception) {
                            // If decoding fails, ids are read from the original uri and the type
                            // stays Unknowed.
                            e.printStackTrace()
                            backlinkUri=uri
                        }
                        // al_prof is read after profileId, so when both are present al_prof wins;
                        // for example, profileId=5&al_prof=9 gives 9.
                        link.checkUriForProfileId(backlinkUri)
                        link.checkUriForChatProfileId(backlinkUri)
                    }else{
                        link.checkUriForProfileId(uri)
                        link.checkUriForChatProfileId(uri)
                    }
                }else{
                    link.checkUriForProfileId(uri)
                    link.checkUriForChatProfileId(uri)
                }
                deepLink = link
                Log.d("TAG","my link2: "+deepLink)
            }
        }
    }
}
