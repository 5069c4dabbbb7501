package com.pritetor.capiramobilev3.base.data

/**
 * Localized text from the config: "default" plus one key per language code (the JSON keys are the
 * property names). Read through toLocale().
 */
data class CustomText(
    var default: String? = null, var af: String? = null, var am: String? = null, var ar: String? = null,
    var az: String? = null, var be: String? = null, var bg: String? = null, var bn: String? = null,
    var bs: String? = null, var ca: String? = null, var cs: String? = null, var da: String? = null,
    var de: String? = null, var el: String? = null, var en: String? = null, var es: String? = null,
    var et: String? = null, var eu: String? = null, var fa: String? = null, var fi: String? = null,
    var fr: String? = null, var gl: String? = null, var gu: String? = null, var he: String? = null,
    var hi: String? = null, var hr: String? = null, var hu: String? = null, var hy: String? = null,
    var id: String? = null, var `is`: String? = null, var it: String? = null, var ja: String? = null,
    var ka: String? = null, var kk: String? = null, var km: String? = null, var kn: String? = null,
    var ko: String? = null, var ky: String? = null, var lo: String? = null, var lt: String? = null,
    var lv: String? = null, var mk: String? = null, var ml: String? = null, var mn: String? = null,
    var mr: String? = null, var ms: String? = null, var my: String? = null, var nb: String? = null,
    var ne: String? = null, var nl: String? = null, var nn: String? = null, var no: String? = null,
    var or: String? = null, var pa: String? = null, var pl: String? = null, var pt: String? = null,
    var ro: String? = null, var ru: String? = null, var si: String? = null, var sk: String? = null,
    var sl: String? = null, var sq: String? = null, var sr: String? = null, var sv: String? = null,
    var sw: String? = null, var ta: String? = null, var te: String? = null, var th: String? = null,
    var tr: String? = null, var uk: String? = null, var ur: String? = null, var uz: String? = null,
    var vi: String? = null, var zh: String? = null, var zu: String? = null, var fil: String? = null,
    var gsw: String? = null, var es_419: String? = null, var de_AT: String? = null, var de_CH: String? = null,
    var en_AU: String? = null, var en_CA: String? = null, var en_GB: String? = null, var en_IN: String? = null,
    var en_SG: String? = null, var en_US: String? = null, var es_ES: String? = null, var es_MX: String? = null,
    var fr_CA: String? = null, var fr_CH: String? = null, var nl_BE: String? = null, var pt_BR: String? = null,
    var pt_PT: String? = null, var zh_CN: String? = null, var zh_HK: String? = null, var zh_TW: String? = null
)
