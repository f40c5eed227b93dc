package com.draverel.views
