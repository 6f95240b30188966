/*
 * Holds fixed catalogues of department tiles, each pairing a display name and drawable with a
 * navigation URL template and optional class group or category numbers. Each list or property
 * targets one club family or test setup, and callers pick whichever catalogue they need. The
 * bracketed tokens inside the URLs are not filled in anywhere here, so whatever opens a tile must
 * replace them first. Two getter properties build new lists by prepending a tile to fakeImages, so
 * they stay in step with it.
 */
package com.selsalix.motionvibe

import com.selsalix.motionvibe.api.model.DepartmentImage

/**
 * A singleton object, so every list declared with an initializer is built once, on first access to
 * Images, and then shared by all callers.
 */
object Images {

    /**
     * Nine tiles, eight of which use the same MobileClassesnew URL with d=0, so they differ only
     * in classGroupID and categoryID. All Classes, Mind + Body, Cycle and Zone 4 all have
     * classGroupID 0; the last three are told apart by categoryID 180, 181 and 168. Group Studio
     * uses group 1 and Aquatics uses group 5. Personal Training, Tennis & Racquet and Virtual
     * Fitness pass neither ID, so they take DepartmentImage's defaults. Virtual Fitness fixes n=89
     * and d=100 in its URL rather than using a [NetworkID] token.
     */
    val fakeImages = listOf(
            DepartmentImage(name = "All Classes", imageRes = R.drawable.all_classes_tile,
                    navigationLink = "https://fitness-portal.example/MobileClassesnew.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]&d=0", classGroupID = 0),

            DepartmentImage(name = "Group Studio", imageRes = R.drawable.group_fitness_tile2,
                    navigationLink = "https://fitness-portal.example/MobileClassesnew.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]&d=0", classGroupID = 1),

            DepartmentImage(name = "Mind + Body", imageRes = R.drawable.mind_body_tile2,
                    navigationLink = "https://fitness-portal.example/MobileClassesnew.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]&d=0",
                    classGroupID = 0, categoryID = 180),

            DepartmentImage(name = "Cycle", imageRes = R.drawable.cycle_tile,
                    navigationLink = "https://fitness-portal.example/MobileClassesnew.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]&d=0",
                    classGroupID = 0, categoryID = 181),

            DepartmentImage(name = "Zone 4", imageRes = R.drawable.zone4_tile,
                    navigationLink = "https://fitness-portal.example/MobileClassesnew.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]&d=0",
                    classGroupID = 0, categoryID = 168),

            DepartmentImage(name = "Aquatics", imageRes = R.drawable.aquatics_tile,
            navigationLink = "https://fitness-portal.example/MobileClassesnew.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]&d=0", classGroupID = 5),


            DepartmentImage(name = "Personal Training", imageRes = R.drawable.personal_training_tile,
                    navigationLink = "https://fitness-portal.example/MobileClassesnew.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]&d=0"),

            DepartmentImage(name = "Tennis & Racquet", imageRes = R.drawable.tennis_racquet_tile,
                    navigationLink = "https://fitness-portal.example/MobileRacquetSportsSH.aspx?n=[NetworkID]&msp=1&a=[AppUserID]&d=5&c=[FavoriteOrganizationID]"),

            DepartmentImage(name = "Virtual Fitness", imageRes = R.drawable.onelife_anywhere_tile,
            navigationLink = "https://fitness-portal.example/mobileclasses.aspx?n=89&c=[FavoriteOrganizationID]&d=100&a=[AppUserID]")
                    )

    /**
     * This single tile's URL writes its tokens as [NETWORK_ID], [appUserId] and
     * [favoriteOrganizationID], with different spelling and case from the tokens in fakeImages.
     * Any code that replaces tokens by exact text must match these forms too, or they will stay in
     * the URL.
     */
    val ourFitnessPros = listOf(
            DepartmentImage(name = "Our Fitness Pros", imageRes = R.drawable.fitness_pros_tile,
                    navigationLink = "https://fitness-portal.example/FindPros.aspx?n=[NETWORK_ID]&msp=1&a=[appUserId]&c=[favoriteOrganizationID]")
    )

    /**
     * Both links fix n=879 in the URL and only need [AppUserID] replaced. The two differ only by
     * the trailing d=1 on Group Fitness, and both use http rather than https.
     */
    val fitnessFormulaTileForTesting = listOf(
            DepartmentImage(name = "Book Services", imageRes = R.drawable.fcc_testing_tile_1,
                    navigationLink = "http://fitness-portal.example/programssh.aspx?n=879&a=[AppUserID]"),
            DepartmentImage(name = "Group Fitness", imageRes = R.drawable.fcc_testing_tile_2,
                    navigationLink = "http://fitness-portal.example/programssh.aspx?n=879&a=[AppUserID]&d=1")
    )

    /**
     * A getter, so each read builds a new ten-element list: the Studio Online tile at index 0,
     * then the nine fakeImages tiles in their order. Changes to fakeImages therefore show up here
     * automatically. Unlike the other links, this one points to a Play Store listing, not the
     * fitness portal.
     */
    val oneLifeFakeImages: List<DepartmentImage> get() =
        listOf(DepartmentImage(name = "Studio Online", imageRes = R.drawable.onelife_anywhere_tile,
                navigationLink = "https://play.google.com/store/apps/details?id=com.example.fitnessapp")) + fakeImages

    /**
     * Same prefix and fakeImages as oneLifeFakeImages, plus one more Tennis & Racquet tile
     * appended at the end. Callers get a fresh list each time.
     */
    val sportsHealthFakeImages : List<DepartmentImage> get() =
            listOf(DepartmentImage(name = "Studio Online", imageRes = R.drawable.onelife_anywhere_tile,
                    navigationLink = "https://play.google.com/store/apps/details?id=com.example.fitnessapp")) + fakeImages + listOf(
                    DepartmentImage(name = "Tennis & Racquet", imageRes = R.drawable.tennis_racquet_tile,
                    navigationLink = "https://fitness-portal.example/MobileRacquetSportsSH.aspx?n=[NetworkID]&msp=1&a=[AppUserID]&d=5&c=[FavoriteOrganizationID]")
            )

    /**
     * Five tiles that set only a name and drawable, with navigationLink left empty and no class
     * group or category given. The drawables use the y_austin_ names, and ymcaLosAlamosImages
     * reuses them too.
     */
    val ymcaAustinImages = listOf(
            DepartmentImage(
                    name = "Club360: Virtual Fitness",
                    imageRes = R.drawable.y_austin_tile_virtual,
                    navigationLink = ""),

            DepartmentImage(
                    name = "Group Fitness",
                    imageRes = R.drawable.y_austin_tile_groupfitness,
                    navigationLink = ""),

            DepartmentImage(
                    name = "Recreational Swim",
                    imageRes = R.drawable.y_austin_tile_lapswim,
                    navigationLink = ""),
            DepartmentImage(
                    name = "Gymnasium",
                    imageRes = R.drawable.y_austin_tile_gymnasium,
                    navigationLink = ""),
            DepartmentImage(
                    name = "Hot tub/Sauna",
                    imageRes = R.drawable.y_austin_tile_sauna,
                    navigationLink = "")
    )

    /**
     * Same order and the same five y_austin_ drawables as ymcaAustinImages. Only the first tile's
     * name differs, "Club live" instead of "Club360: Virtual Fitness", so changing a drawable in
     * one list does not change the other.
     */
    val ymcaLosAlamosImages = listOf(
            DepartmentImage(
                    name = "Club live",
                    imageRes = R.drawable.y_austin_tile_virtual,
                    navigationLink = ""),

            DepartmentImage(
                    name = "Group Fitness",
                    imageRes = R.drawable.y_austin_tile_groupfitness,
                    navigationLink = ""),

            DepartmentImage(
                    name = "Recreational Swim",
                    imageRes = R.drawable.y_austin_tile_lapswim,
                    navigationLink = ""),
            DepartmentImage(
                    name = "Gymnasium",
                    imageRes = R.drawable.y_austin_tile_gymnasium,
                    navigationLink = ""),
            DepartmentImage(
                    name = "Hot tub/Sauna",
                    imageRes = R.drawable.y_austin_tile_sauna,
                    navigationLink = "")
    )

    /**
     * Four tiles with upper-case names. The second name contains a newline, so the label shows on
     * two lines wherever the text view allows it. The second tile also reuses the group fitness
     * drawable instead of having its own.
     */
    val ymcaFoothillsImages = listOf(
            DepartmentImage(
                    name = "GROUP FITNESS",
                    imageRes = R.drawable.ymcaofthefoothills_tile_groupfitness,
                    navigationLink = ""),
            DepartmentImage(
                    name = "SGT / PILATES REFORMER\n(FEE BASED)",
                    imageRes = R.drawable.ymcaofthefoothills_tile_groupfitness,
                    navigationLink = ""),
            DepartmentImage(
                    name = "AQUATICS",
                    imageRes = R.drawable.ymcaofthefoothills_tile_aquatics,
                    navigationLink = ""),
            DepartmentImage(
                    name = "VIRTUAL STREAMING",
                    imageRes = R.drawable.ymcaofthefoothills_tile_virtual,
                    navigationLink = ""))

    /**
     * Seven tiles that all share one URL with no d parameter and are told apart by classGroupID:
     * 1, 20, 6, 2, 5 and 4 in list order. Aquatics is the exception: it sets no classGroupID and
     * instead adds d=3 to its URL.
     */
    val healthtraxImages = listOf(
            DepartmentImage(
                    name = "Group Fitness",
                    imageRes = R.drawable.healthtrax_tile_groupfitness,
                    navigationLink = "https://fitness-portal.example/MobileClassesnew.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]",
                    classGroupID = 1),

            DepartmentImage(
                    name = "Aquatics",
                    imageRes = R.drawable.healthtrax_tile_aquatics,
                    navigationLink = "https://fitness-portal.example/MobileClassesnew.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]&d=3"),

            DepartmentImage(
                    name = "Workout at Home",
                    imageRes = R.drawable.healthtrax_tile_virtual_fitness,
                    navigationLink = "https://fitness-portal.example/MobileClassesnew.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]",
                    classGroupID = 20),

            DepartmentImage(
                    name = "Special Events",
                    imageRes = R.drawable.healthtrax_tile_special_events,
                    navigationLink = "https://fitness-portal.example/MobileClassesnew.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]",
                    classGroupID = 6),

            DepartmentImage(
                    name = "Pulse Training",
                    imageRes = R.drawable.healthtrax_tile_traxtraining,
                    navigationLink = "https://fitness-portal.example/MobileClassesnew.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]",
                    classGroupID = 2),

            DepartmentImage(
                    name = "Court Sports",
                    imageRes = R.drawable.healthtrax_tile_court,
                    navigationLink = "https://fitness-portal.example/MobileClassesnew.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]",
                    classGroupID = 5),

            DepartmentImage(
                    name = "Kid ZONE",
                    imageRes = R.drawable.healthtrax_kidzone,
                    navigationLink = "https://fitness-portal.example/MobileClassesnew.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]",
                    classGroupID = 4))

}
