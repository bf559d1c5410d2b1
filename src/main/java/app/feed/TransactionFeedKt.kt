/*
 * Turns feed data into what a transaction row shows: a fixed label for each transaction type, and
 * a drawable resource id for each icon key string. Each is an extension function built on one when
 * expression that ends in an else branch, so neither throws and neither keeps any state. Unknown
 * input falls back to a generic label or to the giro icon. The two functions never call each
 * other, so a caller pairs the label of a TransactionTypes value with whatever icon it resolves
 * from its own key string.
 */
package app.feed

import androidx.annotation.DrawableRes

import zendaza.no.melretix.enums.TransactionTypes

import no.skandiabanken.R

/**
 * Returns the label for this transaction type by matching the receiver against groups of
 * constants. Several constants share one label, so a label cannot be traced back to a single type.
 * The else branch catches every constant not named here. A constant added to TransactionTypes
 * later therefore compiles without any change here, and it shows as "Transaksjon" until it gets
 * its own branch.
 */
fun TransactionTypes.text(): String {
    return when(this) {
        // Four securities-related types collapse into one label; for example, both FONDSANDELER
        // and VERDIPAPIRER_ENGANGSFULLMAKT yield "Verdipapir".
        TransactionTypes.VERDIPAPIR_HANDEL,
        TransactionTypes.VERDIPAPIRER_ENGANGSFULLMAKT,
        TransactionTypes.VERDIPAPIR_ENGANGSFULLMAKT_KREDITORBETALT,
        TransactionTypes.FONDSANDELER -> "Verdipapir"
        // This purchase-with-cash type has its own branch and is kept apart from the plain
        // purchase group below, so its row shows a different label.
        TransactionTypes.VAREKJOEP_BETALINGSTERMINAL_BAX_M_KONTAKTUTBETALING -> "Varekjøp m/kontantutbetaling"
        // Terminal purchases with or without a receipt, and VISA_VAREKJOEP, all read "Varekjøp".
        TransactionTypes.VARER_BETJENT_BETALINGSTERMINAL_M_KVITTERING,
        TransactionTypes.VARER_BETJENT_BETALINGSTERIMNAL_U_KVITTERING,
        TransactionTypes.VISA_VAREKJOEP -> "Varekjøp"
        // Both debit interest types share "Rente". KREDITT_RENTE and RENTE_AJOURFOERT are matched
        // further down and get labels of their own.
        TransactionTypes.DEBETRENTE_ORD_BEV,
        TransactionTypes.DEBETRENTE_BRUKSDEL -> "Rente"
        // Five transfer types, including both own-account variants and the mobile due-today one,
        // share "Overføring". OVERFOERSEL_FRA_UTLANDET, OVERFOERSEL_UTLAND and
        // BEDRIFTSTERIMNAL_OVERFOERSEL are matched separately below and get longer labels.
        TransactionTypes.OVERFOERSEL_MELLOM_EGNE_KONTI,
        TransactionTypes.OVERFOERSEL_MELLOM_EGNE_KONTI_2,
        TransactionTypes.OVERFOERSEL_TIL_ANNEN_KONTO,
        TransactionTypes.OVERFOERSEL_MELLOM_EGNE_KONTI_MOBILBANK_FORFALL_I_DAG,
        TransactionTypes.OVERFOERSEL -> "Overføring"
        // Only this one ATM withdrawal type reads "Minibankuttak". Other withdrawal types are
        // handled by the next branch or by UTTAK below.
        TransactionTypes.MINIBANKUTTAK_UTENFOR_EGET_KONSERN -> "Minibankuttak"
        // Both cash withdrawal types read "Kontantuttak", which is a different label from the ATM
        // withdrawal above.
        TransactionTypes.VISA_KONTAKTUTTAK,
        TransactionTypes.KONTANTUTTAK_BETALINGSTERMINAL_BAX_IKKE_KOMBINERT_MED_VAREKJOEP -> "Kontantuttak"
        // Giro types are split by how the payment is referenced: message-based types here,
        // KID-based types next, and the remaining giro types after that. Whether or not a due date
        // is set does not change the label.
        TransactionTypes.NETTGIRO_M_MELDING_M_FORFALLSDATO,
        TransactionTypes.NETTGIRO_M_MELDING_U_FORFALLSDATO -> "Giro m/melding"
        TransactionTypes.NETTGIRO_M_KID_M_FORFALLSDATO,
        TransactionTypes.NETTGIRO_M_KID_U_FORFALLSDATO -> "Giro m/KID"
        // This catch-all group for giro types covers both GIRO and GIRO2; for example, GIRO2
        // yields "Giro".
        TransactionTypes.IGANGSATT_GIRO,
        TransactionTypes.SUMPOST_OCR_GIRO,
        TransactionTypes.GIRO,
        TransactionTypes.GIRO2 -> "Giro"
        // Only these two eFaktura types tied to Avtalegiro get the combined label. The plain
        // Avtalegiro types map to "Avtalegiro" a few branches further down.
        TransactionTypes.EFAKTURA_AVTALEGIRO,
        TransactionTypes.EFAKTURA_AVTALEGIRO_KREDITOR_BETALT -> "eFaktura med Avtalegiro"
        // Plain eFaktura is split by reference in the same way as giro: message here, KID on the
        // next branch.
        TransactionTypes.EFAKTURA_M_MELDING -> "eFaktura m/melding"
        TransactionTypes.EFAKTURA_M_KID -> "eFaktura m/KID"
        TransactionTypes.PAPIRBASERT_RESERVELOESNING_BETALINGSTERMINAL -> "Betaling"
        TransactionTypes.AUTOGIRO,
        TransactionTypes.AUTOGIRO_KRED_BET -> "Autogiro"
        // FINSANSINSTRUMENT is kept out of the securities group above and reads "Aksjehandel".
        TransactionTypes.FINSANSINSTRUMENT -> "Aksjehandel"
        // Two separately named Vipps constants both map to the same label.
        TransactionTypes.STRAKSBETALING_VIPPS,
        TransactionTypes.STRAKS_BETALING_VIPPS -> "Straksoverføring i Vipps"
        TransactionTypes.AVTALEGIRO,
        TransactionTypes.KREDITORBETALT_AVTALEGIRO -> "Avtalegiro"
        // From here to the else branch, each constant has a label of its own.
        TransactionTypes.OMKOSTNINGER -> "Omkostninger"
        TransactionTypes.LAAN -> "Lån"
        // A monthly credit card payment shows "Iflg. oppgave" rather than a name derived from the
        // type.
        TransactionTypes.MAANEDLIG_BETALING_KREDITTKORT -> "Iflg. oppgave"
        TransactionTypes.GEBYR -> "Gebyr"
        TransactionTypes.VALUTA -> "Valuta"
        TransactionTypes.STRAKS_BETALING -> "Straksbetaling"
        TransactionTypes.OPPDRAG -> "Oppdrag"
        TransactionTypes.PRIS -> "Pris"
        TransactionTypes.FORSIKRING -> "Forsikring"
        TransactionTypes.POSTERING_PAA_BLOKKERT_SPERRET_KONTO -> "Postering på blokkert/sperret konto"
        TransactionTypes.KREDITT_RENTE -> "Kreditrente"
        TransactionTypes.UTTAK -> "Uttak"
        TransactionTypes.TINGLYSNING -> "Tinglysing"
        TransactionTypes.UTBETALING -> "Utbetaling"
        TransactionTypes.PROVISJON -> "Provision"
        TransactionTypes.TILBAKEFOERSEL -> "Tilbakeførsel"
        TransactionTypes.VISA_ELECTRON -> "VISA Electron"
        TransactionTypes.SJEKK_INTERBANK_GEBYR -> "Sjekk Interbankgebyr"
        // INNBETALING, INNSKUDD and INNSKUDD_BSU_FORRIGE_AAR are three separate branches, each
        // with a distinct label.
        TransactionTypes.INNBETALING -> "Innbetaling"
        TransactionTypes.DISKONTERING -> "Diskontering"
        TransactionTypes.INNSKUDD -> "Innskudd"
        TransactionTypes.LOENN -> "Lønn"
        TransactionTypes.SKATT -> "Skatt"
        TransactionTypes.HUSLEIE -> "Husleie"
        TransactionTypes.OVERFOERSEL_FRA_UTLANDET -> "Overførsel fra utlandet"
        TransactionTypes.PENSJON -> "Pensjon"
        TransactionTypes.LANDBRUK -> "Landbruk"
        TransactionTypes.RENTE_AJOURFOERT -> "Renter ajourført"
        TransactionTypes.BARNETRYGD -> "Barnetrygd"
        TransactionTypes.BANKREMISSE -> "Bankremisse"
        TransactionTypes.INNSKUDD_BSU_FORRIGE_AAR -> "Innskudd BSU-konti forrige år"
        TransactionTypes.ENDELIG_ETTERGIVELSE_AV_KAPITAL_SALDO -> "Endelig ettergivelse av kapitalsaldo"
        TransactionTypes.OVERFOERSEL_UTLAND -> "Overførsel utland"
        TransactionTypes.OPPRETTING_RETUR -> "Oppretting retur"
        TransactionTypes.BEDRIFTSTERIMNAL_OVERFOERSEL -> "Bedriftsterminal overførsel"
        // This is the last named branch; any other constant reaches the else branch and reads
        // "Transaksjon".
        TransactionTypes.AVSLUTNING_AV_KONTO -> "Avslutning av konto"
        else -> "Transaksjon"
    }
}

/**
 * Maps an icon key string to a drawable resource id. The annotation lets lint check that callers
 * treat the returned Int as a drawable id. Matching is exact and case-sensitive. A key with
 * different case, surrounding whitespace or any unlisted spelling returns R.drawable.feed_giro,
 * which is the same id that "feed-giro" gives.
 */
@DrawableRes
fun String.toFeedIcon(): Int {
    // The when expression compares its String subject by equality, and the first matching branch
    // wins. Several keys share one drawable. For example, "ico-bill-ovrig-sparing" and
    // "ico-sparing" both return ico_sparing. "feed-transfer" and "ico-overforing" both return
    // ico_overforing, and "ico-vvs.pdf" returns ico_vvs just as "ico-vvs" does. Branches that list
    // two comma-separated keys, such as the ones for the Avtalegiro feed icon and for other
    // expenses, map both keys to one id. Keys are grouped loosely: "ico-" keys for spending
    // categories and bill payees, and "feed-" keys for kinds of feed entry.
    return when(this) {
        "ico-vvs" -> R.drawable.ico_vvs
        "ico-inntekt" -> R.drawable.ico_inntekt
        "ico-akvarium" -> R.drawable.ico_akvarium
        "ico-apotek" -> R.drawable.ico_apotek
        "ico-bill-aviser-blader-boker" -> R.drawable.ico_aviser_blader_boker
        "ico-barneklaer" -> R.drawable.ico_barneklaer
        "ico-bill-alarmtjeneste" -> R.drawable.ico_bill_alarmtjeneste
        "ico-bill-bil-og-boliglaan" -> R.drawable.ico_bill_bil_og_boliglaan
        "ico-bill-kommunale-utgifter" -> R.drawable.ico_bill_kommunale_utgifter
        "ico-bill-forsikringer" -> R.drawable.ico_bill_forsikringer
        "ico-bill-helse-velvaere" -> R.drawable.ico_bill_helse_og_velvare
        "ico-bill-kabeltv-internett" -> R.drawable.ico_bill_kabeltv_internett
        "ico-bill-mobiltelefoni" -> R.drawable.ico_bill_mobiltelefoni
        "ico-bill-parkering" -> R.drawable.ico_bill_parkering
        "ico-bill-bompenger" -> R.drawable.ico_bill_bompenger
        "ico-bill-laanekassen" -> R.drawable.ico_bill_laanekassen
        "ico-bill-skattetaten" -> R.drawable.ico_bill_skattetaten
        "ico-bill-netthandel" -> R.drawable.ico_bill_netthandel
        "ico-bill-strom" -> R.drawable.ico_bill_strom
        "ico-bill-ferie-og-fritid" -> R.drawable.ico_bill_ferie_og_fritid
        "ico-bill-trening-og-fritid" -> R.drawable.ico_bill_trening_og_fritid
        "ico-bill-statenskartverk" -> R.drawable.ico_bill_statenskartverk
        "ico-bill-pensjonskassen" -> R.drawable.ico_bill_pensjonskassen
        "ico-bill-bronnoysund" -> R.drawable.ico_bill_bronnoysund
        "ico-bill-ovrig-sparing" -> R.drawable.ico_sparing
        "ico-bill-utgifter-forening" -> R.drawable.ico_bill_utgifter_forening
        "ico-bill-veldedighet" -> R.drawable.ico_bill_veldedighet
        "ico-bill-utdanning" ->  R.drawable.ico_bill_utdanning
        "ico-bokhandler" -> R.drawable.ico_bokhandler
        "ico-brukt-og-antikt" -> R.drawable.ico_brukt_og_antikt
        "ico-sybutikk" -> R.drawable.ico_sybutikk
        "ico-bilvask" -> R.drawable.ico_bilvask
        "ico-vask-og-vedlikehold" -> R.drawable.ico_vask_og_vedlikehold
        "ico-boligleie-timeshare" -> R.drawable.ico_boligleie_timeshare
        "ico-betale-innkreve" -> R.drawable.ico_betale_innkreve
        "ico-betongarbeid" -> R.drawable.ico_betongarbeid
        "ico-murabeid" -> R.drawable.ico_murabeid
        "ico-snekker" -> R.drawable.ico_snekker
        "ico-begravelsesbyra" -> R.drawable.ico_begravelsesbyraa
        "ico-bowling" -> R.drawable.ico_bowling
        "ico-billett" -> R.drawable.ico_billett
        "ico-billeasing" -> R.drawable.ico_billeasing
        "ico-dyrebutikk" -> R.drawable.ico_dyrebutikk
        "ico-drivstoff" -> R.drawable.ico_drivstoff
        "ico-dagligvarer" -> R.drawable.ico_dagligvarer
        "ico-elektriker" -> R.drawable.ico_elektriker
        "ico-elektronikk-hvitevarer" -> R.drawable.ico_elektronikk_hvitevarer
        "ico-fly-reise" -> R.drawable.ico_fly_reise
        "ico-frisor-varekjop" -> R.drawable.ico_frisor_varekjop
        "ico-gullsmed" -> R.drawable.ico_gullsmed
        "ico-optiker" -> R.drawable.ico_optiker
        "ico-klaer-sko-tilbehor" -> R.drawable.ico_klaer_sko_tilbehor
        "ico-mat-og-drikke" -> R.drawable.ico_mat_og_drikke
        "ico-helsestudio" -> R.drawable.ico_helsestudio
        "ico-frisor" -> R.drawable.ico_frisor
        "ico-treningssenter" -> R.drawable.ico_treningssenter
        "ico-spa-masasje" -> R.drawable.ico_spa_masasje
        "ico-fritid-ferie-og-underholdning" -> R.drawable.ico_fritid_ferie_og_underholdning
        "ico-kino" -> R.drawable.ico_kino
        "ico-fritid-ferie-underholding" -> R.drawable.ico_fritid_ferie_underholding
        "ico-forsikring" -> R.drawable.ico_forsikring
        "ico-galleri" -> R.drawable.ico_galleri
        "ico-konsert-teater-show-festival" -> R.drawable.ico_konsert_teater_show_festival
        "ico-hage-gartnertjenester" -> R.drawable.ico_hage_gartnertjenester
        "ico-blomsterbutikk" -> R.drawable.ico_blomsterbutikk
        "ico-hjem" -> R.drawable.ico_hjem
        "ico-hotell-overnatting" -> R.drawable.ico_hotell_overnatting
        "ico-helse-velvaere" -> R.drawable.ico_helse_velvaere
        "ico-infotjenester" -> R.drawable.ico_infotjenester
        "ico-kiosk-aviser" -> R.drawable.ico_kioskvarer
        "ico-kat-vinmonopol" -> R.drawable.ico_kat_vinmonopol
        "ico-kummunikasjonstjenester" -> R.drawable.ico_kummunikasjonstjenester
        "ico-kontorutstyr" -> R.drawable.ico_kontorutstyr
        "ico-kontor-og-butikkinnredning" -> R.drawable.ico_kontor_og_butikkinnredning
        "ico-landbruk" -> R.drawable.ico_landbruk
        "ico-lege-spesialhelsetjeneste" -> R.drawable.ico_lege_spesialhelsetjeneste
        "ico-lektoysbutikk" -> R.drawable.ico_lektoysbutikk
        "ico-lotteri-pengespill" -> R.drawable.ico_lotteri_pengespill
        "ico-bokhandel" -> R.drawable.ico_bokhandel
        "ico-museum" -> R.drawable.ico_museum
        "ico-mobler" -> R.drawable.ico_mobler
        "ico-musikkstrommetjenester" -> R.drawable.ico_musikkstrommetjenester
        "ico-ovn-peiser-utstyr" -> R.drawable.ico_ovn_peiser_utstyr
        "ico-ovrig-mat-drikke" -> R.drawable.ico_ovrig_mat_drikke
        "ico-ovrige-transportkostnader" -> R.drawable.ico_ovrige_transportkostnader
        "ico-parkering" -> R.drawable.ico_parkering
        "ico-pensjon" -> R.drawable.ico_pensjon
        "ico-reiseutstyr" -> R.drawable.ico_reiseutstyr
        "ico-camping" -> R.drawable.ico_camping
        "ico-rens-klaer" -> R.drawable.ico_rens_klaer
        "ico-skadedyrsutrydning" -> R.drawable.ico_skadedyrsutrydning
        "ico-skatt" -> R.drawable.ico_skatt
        "ico-verdipapir" -> R.drawable.ico_verdipapir
        "ico-utgifter-utdanning" -> R.drawable.ico_utgifter_utdanning
        "ico-ovrige-varekjøp" -> R.drawable.ico_ovrige_varekjop
        "ico-varekjop" -> R.drawable.ico_varekjop
        "ico-programvare-spilltjenester" -> R.drawable.ico_programvare_spilltjenester
        "ico-vvs-utstyr" -> R.drawable.ico_vvs_utstyr
        "ico-vetrinaer" -> R.drawable.ico_vetrinaer
        "ico-ovrige-utgifter", "ico-bill-ovrige-utgifter" -> R.drawable.ico_ovrige_utgifter
        "ico-bilservice-vedlikehold" -> R.drawable.ico_bilservice_vedlikehold
        "ico-byggematerialer" -> R.drawable.ico_byggematerialer
        "ico-byggvarer-jernvare" -> R.drawable.ico_byggvarer_jernvare
        "ico-sko" -> R.drawable.ico_sko
        "ico-taxfree" -> R.drawable.ico_taxfree
        "ico-taxi" -> R.drawable.ico_taxi
        "ico-taktekking-platearbeid" -> R.drawable.ico_taktekking_platearbeid
        "ico-accessorise" -> R.drawable.ico_accessorise
        "ico-sykkel" -> R.drawable.ico_sykkel
        "ico-bill-forbrukslaan-og-kredittkort" -> R.drawable.ico_bill_forbrukslaan_og_kredittkort
        "ico-laan" -> R.drawable.ico_laan
        "ico-utgifter-utleie" -> R.drawable.ico_utgifter_utleie
        "ico-strommetejnester" -> R.drawable.ico_strommetejnester
        "ico-spesialrengjoring" -> R.drawable.ico_spesialrengjoring


        "feed-fund_stocktrade" -> R.drawable.feed_fund_stocktrade
        "feed-efaktura-avtalegiro" , "feed-avtalegiro" -> R.drawable.feed_efaktura_avtalegiro
        "ico-utgifter-forening" -> R.drawable.ico_utgifter_forening
        "feed-card-transaction" -> R.drawable.feed_card_transaction
        "feed-efaktura" -> R.drawable.feed_efaktura
        "feed-giro" -> R.drawable.feed_giro
        "feed-interest" -> R.drawable.feed_interest
        "feed-loan-house" -> R.drawable.feed_loan_house
        "feed-transfer" -> R.drawable.ico_overforing
        "feed-vipps" -> R.drawable.ico_feed_vipps
        "paycheck-icon" -> R.drawable.paycheck_icon



        "ico-kontantuttak" -> R.drawable.ico_kontantuttak
        "ico-overforing" -> R.drawable.ico_overforing
        "ico-sparing" -> R.drawable.ico_sparing


        "ico-vvs.pdf" -> R.drawable.ico_vvs
        else -> R.drawable.feed_giro
    }
}
