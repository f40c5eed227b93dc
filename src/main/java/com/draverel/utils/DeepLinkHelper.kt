package com.draverel.utils

import android.net.Uri
import android.util.Base64
import android.util.Log
import java.nio.charset.Charset

class DeepLinkHelper {
    companion object {
        var deepLink:DeepLinkType? = null

        /**
         * Stores the parsed link in deepLink. A null uri leaves the previous value.
         */
        fun procedure(uri: Uri?) {
            Log.d("TAG", "uri1 " + uri )
            uri?.let{
                var link = DeepLinkType.init(uri)
               Log.d("TAG","link: "+link)
                // For an unknown path, the backlink parameter holds another URI in Base64, which
                // is decoded and classified instead.
                if(link == DeepLinkType.Unknowed){
                    val headerId = uri.getQueryParameter("backlink")

                    if( headerId != null) {
                        var testHeaderId=""
                        var test:Uri
                        try {
                            val data = Base64.decode(headerId,Base64.DEFAULT)
                            testHeaderId =  String(data, Charset.forName("UTF-8"))
                            Log.d("TAG","my link33: "+testHeaderId)
                            test= Uri.parse(testHeaderId)
                            try {
                                link = DeepLinkType.init(test)
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        } catch(e: Exception) {
                            // When decoding fails, ids are read from the original uri and the link
                            // stays Unknowed.
                            e.printStackTrace()
                            test=uri
                        }
                        // Ids come from the decoded uri even when classifying it failed.
                        link.checkUriForProfileId(test)
                        // al_prof is read after profileId, so it wins when both are present.
                        link.checkUriForChatProfileId(test)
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
