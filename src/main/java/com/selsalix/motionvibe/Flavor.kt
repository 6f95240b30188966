package com.selsalix.motionvibe

// The product flavours the code tells apart; the built one is BuildConfig.FLAVOR.
@Suppress("EnumEntryName")
enum class Flavor {
    americanfamilyfitness, californiafamilyfitness, cambridgegroup, copperminefitness, copperunion, crossroadfitness,
    fitnessedge, fitnessformula, ggorange, goldsmd, healthsport, healthtrax, ironboundgym, marylandathleticclub, mayfair,
    merritgoogle, mossa, nasastarport, newmexicosportswellness, nikegoogle, onelifegoogle, ontario, shgoogle, tilton,
    townplacefitness, villasport, ymcaacrc, ymcaaustin, ymcaboston, ymcacentralny, ymcafoothills, ymcainlandnw,
    ymcalosalamos, ymcamarshalltown, ymcamerrimackvalley, ymcaoldcolony, ymcatulsa;

    companion object {
        /**
         * valueOf throws on first use if BuildConfig.FLAVOR matches no entry, so entry names must
         * equal the flavour names exactly, case included.
         */
        val flavor = valueOf(BuildConfig.FLAVOR)

        /**
         * Main flavours list their own pros, what's-hot and reservation links (HomeFragment), so the
         * shared links must not add them again; fitnessformula is the one the code shows doing so.
         */
        fun isMainFlavours() = flavor == fitnessformula
    }
}
