/*
 * Turns a date into a zodiac label: a localized sign name joined by a space to the matching
 * Unicode symbol. getZodiac picks the LocalizationKey by zero-based Calendar month and a
 * day-of-month cutoff. getEmoji maps that key's name to a code point, and the reversed flag swaps
 * the order of name and symbol. A null date is replaced by a random one, so the result for null
 * changes from call to call.
 */
package com.draverel.utils

import com.draverel.utils.Localizer.LocalizationKey
import java.util.Calendar
import java.util.Date
import kotlin.random.Random

class ZodiacEmojiHelper {

    companion object {
        val shared = ZodiacEmojiHelper()
    }

    /**
     * Twelve consecutive code points in sign order from Aries to Pisces, so each is one more than
     * the one before.
     */
    private val ariesCode = 0x2648
    private val taurusCode = 0x2649
    private val geminiCode = 0x264A
    private val cancerCode = 0x264B
    private val leoCode = 0x264C
    private val virgoCode = 0x264D
    private val libraCode = 0x264E
    private val scorpiusCode = 0x264F
    private val sagittariusCode = 0x2650
    private val capricornCode = 0x2651
    private val aquariusCode = 0x2652
    private val piscesCode = 0x2653

    fun getZodiac(date: Date?, reversed: Boolean = false): String {
        // Stays as scorpius only if no month branch matches; every month from 0 to 11 is covered
        // below.
        var zodiac = LocalizationKey.zodiac_scorpius

        val c = Calendar.getInstance();

        // With no date, a random timestamp is drawn, so the sign comes out random.
        if (date != null)
            c.setTime(date)
        else
            c.setTime(Date(Random.nextLong(31231423L, 4234254534565L)))

        // Calendar.MONTH counts from 0, so 11 is December. Each month splits at its cutoff day:
        // dates before the cutoff get the earlier sign, and later dates get the next sign. For
        // example, 21 January gives month 0 with day 21, which is not below 21, so the result is
        // aquarius.
        if (c.get(Calendar.MONTH) == 11) {
            if (c.get(Calendar.DATE) < 22) {
                zodiac = LocalizationKey.zodiac_sagittarius
            } else zodiac = LocalizationKey.zodiac_capricornus
        } else if (c.get(Calendar.MONTH) == 0) {
            if (c.get(Calendar.DATE) < 21) {
                zodiac = LocalizationKey.zodiac_capricornus
            } else zodiac = LocalizationKey.zodiac_aquarius
        } else if (c.get(Calendar.MONTH) == 1) {
            if (c.get(Calendar.DATE) < 20) {
                zodiac = LocalizationKey.zodiac_aquarius
            } else zodiac = LocalizationKey.zodiac_pisces
        } else if (c.get(Calendar.MONTH) == 2) {
            if (c.get(Calendar.DATE) < 21) {
                zodiac = LocalizationKey.zodiac_pisces
            } else zodiac = LocalizationKey.zodiac_aries
        } else if (c.get(Calendar.MONTH) == 3) {
            if (c.get(Calendar.DATE) < 21) {
                zodiac = LocalizationKey.zodiac_aries
            } else zodiac = LocalizationKey.zodiac_taurus
        } else if (c.get(Calendar.MONTH) == 4) {
            if (c.get(Calendar.DATE) < 21) {
                zodiac = LocalizationKey.zodiac_taurus
            } else zodiac = LocalizationKey.zodiac_gemini
        } else if (c.get(Calendar.MONTH) == 5) {
            if (c.get(Calendar.DATE) < 22) {
                zodiac = LocalizationKey.zodiac_gemini
            } else zodiac = LocalizationKey.zodiac_cancer
        } else if (c.get(Calendar.MONTH) == 6) {
            if (c.get(Calendar.DATE) < 23) {
                zodiac = LocalizationKey.zodiac_cancer
            } else zodiac = LocalizationKey.zodiac_leo
        } else if (c.get(Calendar.MONTH) == 7) {
            if (c.get(Calendar.DATE) < 23) {
                zodiac = LocalizationKey.zodiac_leo
            } else zodiac = LocalizationKey.zodiac_virgo
        } else if (c.get(Calendar.MONTH) == 8) {
            if (c.get(Calendar.DATE) < 22) {
                zodiac = LocalizationKey.zodiac_virgo
            } else zodiac = LocalizationKey.zodiac_libra
        } else if (c.get(Calendar.MONTH) == 9) {
            if (c.get(Calendar.DATE) < 23) {
                zodiac = LocalizationKey.zodiac_libra
            } else zodiac = LocalizationKey.zodiac_scorpius
        } else if (c.get(Calendar.MONTH) == 10) {
            if (c.get(Calendar.DATE) < 23) {
                zodiac = LocalizationKey.zodiac_scorpius
            } else zodiac = LocalizationKey.zodiac_sagittarius
        }

        // reversed puts the name before the symbol; by default the symbol comes first.
        return if (reversed) "${Localizer.localize(zodiac)} ${getEmoji(zodiac.toString())}" else "${getEmoji(zodiac.toString())} ${Localizer.localize(zodiac)}"
    }

    private fun getEmoji(name: String): String {
        // Matches on the enum name, so these strings must stay equal to the LocalizationKey
        // constant names; any other name yields code point 0.
        val unicode = when (name) {
            "zodiac_aries" -> ariesCode
            "zodiac_taurus" -> taurusCode
            "zodiac_gemini" -> geminiCode
            "zodiac_cancer" -> cancerCode
            "zodiac_leo" -> leoCode
            "zodiac_virgo" -> virgoCode
            "zodiac_libra" -> libraCode
            "zodiac_scorpius" -> scorpiusCode
            "zodiac_sagittarius" -> sagittariusCode
            "zodiac_capricornus" -> capricornCode
            "zodiac_aquarius" -> aquariusCode
            "zodiac_pisces" -> piscesCode
            else -> 0
        }

        // Character.toChars builds the string from the code point; every code point here fits in a
        // single char.
        return String(Character.toChars(unicode))
    }

}
