package com.galbeto.application.activities

const val SETTINGS_FILE = "config/settings.xml"
