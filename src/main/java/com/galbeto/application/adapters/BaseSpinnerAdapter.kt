/*
 * A string spinner that uses the platform's stock layouts for the closed item and its dropdown
 * rows.
 */
package com.galbeto.application.adapters

import android.content.Context
import android.widget.ArrayAdapter

class BaseSpinnerAdapter(context: Context, items: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
