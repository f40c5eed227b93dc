package com.galbeto.application.views
