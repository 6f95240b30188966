package com.selsalix.motionvibe.api

// A failed call to the club service, posted on the error bus for MainActivity to show.
data class GlobalErrorEvent(val message: String)
