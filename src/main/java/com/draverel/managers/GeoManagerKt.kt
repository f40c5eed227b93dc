package com.draverel.managers
