/*
 * Declares the badge pop-ups as HomeInfoDialogFragment subclasses that pick only a title string
 * and a text string. The base class inflates and fills the shared layout. The two club-100
 * fragments pass the same pair of strings, so they show the same content.
 */
package com.selsalix.motionvibe.ui.fragment

import com.selsalix.motionvibe.R

// The badge pop-ups opened from the home header.
class Club150BadgeFragment : HomeInfoDialogFragment(R.string.home_badge_club150, R.string.home_badge_club150_text)

class TourDeForceFragment : HomeInfoDialogFragment(R.string.home_badge_tour, R.string.home_badge_tour_text) {
    companion object {
        fun getInstance() = TourDeForceFragment()
    }
}

class Club100OnelifeFragment : HomeInfoDialogFragment(R.string.home_badge_club100, R.string.home_badge_club100_text) {
    companion object {
        fun newInstance() = Club100OnelifeFragment()
    }
}

class Club100BadgeFragment : HomeInfoDialogFragment(R.string.home_badge_club100, R.string.home_badge_club100_text) {
    companion object {
        fun newInstance() = Club100BadgeFragment()
    }
}
