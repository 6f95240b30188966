/*
 * Turns the service's department list into home tiles, swapping each image key for a bundled
 * drawable.
 */
package com.selsalix.motionvibe.api.model

import androidx.annotation.DrawableRes
import com.selsalix.motionvibe.BuildConfig
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.AppService
import io.reactivex.Observable

// A home tile: department name, picture, link, and the department/category it opens.
data class DepartmentImage(
    val name: String,
    @DrawableRes val imageRes: Int,
    val navigationLink: String,
    val classGroupID: Int = 0,
    val categoryID: Int = 0,
) {
    companion object {

        /** The club's departments as tiles; the service's `image` key picks the drawable. */
        fun getAll(appService: AppService): Observable<List<DepartmentImage>> =
            appService.getDepartments(BuildConfig.NETWORK_ID).map { departments ->
                departments.map {
                    // A null name or link becomes an empty string, so tiles never hold null text.
                    DepartmentImage(it.name ?: "", drawable(it.image), it.navigationLink ?: "", it.classGroupID, it.categoryID)
                }
            }

        /**
         * Only the eight listed keys are known: "cycle_tile" gives R.drawable.cycle_tile, while
         * null or any other key falls back to the all-classes tile.
         */
        private fun drawable(image: String?) = when (image) {
            "group_fitness_tile2" -> R.drawable.group_fitness_tile2
            "mind_body_tile2" -> R.drawable.mind_body_tile2
            "cycle_tile" -> R.drawable.cycle_tile
            "zone4_tile" -> R.drawable.zone4_tile
            "aquatics_tile" -> R.drawable.aquatics_tile
            "personal_training_tile" -> R.drawable.personal_training_tile
            "tennis_racquet_tile" -> R.drawable.tennis_racquet_tile
            "fitness_pros_tile" -> R.drawable.fitness_pros_tile
            else -> R.drawable.all_classes_tile
        }
    }
}
