/*
 * Turns a JSON configuration string into a MobileConfig and fills gaps with defaults. fromJson
 * parses the text once, then reads each section on its own: version, notification channels, call
 * UI, color entries stored in the colors map under RequestFieldsWriter keys, capture limits,
 * co-browsing indicator and permissions, and the floating indicator. An absent section leaves its
 * field at the constructor default. Some sections, once present, demand specific keys and throw
 * when those keys are missing. The filled object then goes through withDefaults, which builds a
 * fresh copy with null fields replaced, and colors are read back through getColor, which falls
 * back to IndicatorStyle.DEFAULT.
 */
package app.context

import app.cobrowsing.MobileCoBrowsingConfig
import app.context.AppUtils as FingerprintAuthListener
import app.context.FloatRange as AccessibilityLegendsContent
import app.context.FloatingIndicatorConfig as CryptoUtil
import app.context.NotificationChannels as ScriptResultCallback
import com.ralderel.sdk.core.internal.ui.utils.f_2
import org.json.JSONObject
import java.util.Objects

/**
 * Mutable settings holder whose every constructor parameter has a default (null, zero, false or an
 * empty map), so fromJson can start from MobileConfig() and assign sections one at a time. Several
 * types appear under import aliases: AccessibilityLegendsContent is FloatRange,
 * ScriptResultCallback is NotificationChannels, CryptoUtil is FloatingIndicatorConfig and
 * FingerprintAuthListener is AppUtils.
 */
class MobileConfig(
    var maxResolution: IntPair? = null,
    var compressionQuality: AccessibilityLegendsContent? = null,
    var maxFpsRate: Double = 0.0,
    var doCreateTiles: Boolean = false,
    var maxPixelPerTileSide: Int = 0,
    val colors: MutableMap<RequestFieldsWriter, IndicatorStyle> = mutableMapOf(),
    var cookieNamePrefix: String? = null,
    var deviceIdentifier: String? = null,
    var version: IntPair? = null,
    var downloadsEnabled: Boolean = false,
    var notificationChannels: ScriptResultCallback? = null,
    var fileChooserButtonBorderWidth: Float? = null,
    var callUi: f_2? = null,
    var mobileCoBrowsingIndicator: CoBrowsingIndicatorConfig? = null,
    var mobileCoBrowsingPermissions: MobileCoBrowsingConfig? = null,
    var floatingIndicator: CryptoUtil? = null,
    var secondaryFloatingIndicator: CryptoUtil? = null
) {

    companion object {
        /**
         * Parses jsonString with org.json, so malformed text throws JSONException before any field
         * is read. Top-level sections are looked up with opt* calls, so a missing section leaves
         * its field at the constructor default. The value returned is the copy built by
         * withDefaults, not config itself.
         */
        fun fromJson(jsonString: String): MobileConfig {
            val jsonObject = JSONObject(jsonString)
            val config = MobileConfig()

            run {
                // optInt yields 0 for a missing part, so {"major": 2} becomes IntPair(2, 0); if
                // the version object itself is absent the field stays null and withDefaults
                // substitutes IntPair.DEFAULT_VERSION.
                val version = jsonObject.optJSONObject("version")
                if (version != null) {
                    val major = version.optInt("major")
                    val minor = version.optInt("minor")
                    config.version = IntPair(major, minor)
                }
            }

            run {
                // Each channel id is read with optString, so a missing id does not throw. The
                // three ids are passed positionally in the order new message, incoming call,
                // missed call. An absent block leaves notificationChannels null until withDefaults
                // uses ScriptResultCallback.DEFAULT.
                val channelConfigJson = jsonObject.optJSONObject("notificationChannelConfiguration")
                if (channelConfigJson != null) {
                    val newMessageChannelId =
                        channelConfigJson.optString("newMessageNotificationChannelId")
                    val incomingCallNotificationChannelId =
                        channelConfigJson.optString("incomingCallNotificationChannelId")
                    val missedCallNotificationChannelId =
                        channelConfigJson.optString("missedCallNotificationChannelId")
                    config.notificationChannels = ScriptResultCallback(
                        newMessageChannelId,
                        incomingCallNotificationChannelId,
                        missedCallNotificationChannelId
                    )
                }
            }

            run {
                // Once callUiConfiguration is present, every color key below and the answerText
                // and rejectText strings are read with getJSONObject or getString. These throw
                // JSONException when a key is missing or has the wrong type, so a partial call UI
                // block makes the whole fromJson call fail.
                val callUiJson = jsonObject.optJSONObject("callUiConfiguration")
                if (callUiJson != null) {
                    // When callUiConfiguration is absent, withDefaults falls back to f_2(20,
                    // false), so callUi is never null in the returned config.
                    val callUi = f_2(20, false)
                    callUi.b = IndicatorStyle(240, 240, 240, 1.0f)
                    IndicatorStyle(255, 255, 255, 1.0f)
                    IndicatorStyle(255, 255, 255, 1.0f)
                    callUi.b = IndicatorStyle.fromJson(
                        callUiJson.getJSONObject("backgroundColor")
                    )
                    IndicatorStyle.fromJson(
                        callUiJson.getJSONObject(
                            "circleColor"
                        )
                    )
                    IndicatorStyle.fromJson(
                        callUiJson.getJSONObject(
                            "circleBorderColor"
                        )
                    )
                    IndicatorStyle.fromJson(
                        callUiJson.getJSONObject(
                            "initialsTextColor"
                        )
                    )
                    IndicatorStyle.fromJson(
                        callUiJson.getJSONObject(
                            "textColor"
                        )
                    )
                    IndicatorStyle.fromJson(
                        callUiJson.getJSONObject(
                            "answerCallButtonColor"
                        )
                    )
                    IndicatorStyle.fromJson(
                        callUiJson.getJSONObject(
                            "answerCallButtonBorderColor"
                        )
                    )
                    IndicatorStyle.fromJson(
                        callUiJson.getJSONObject(
                            "answerCallIconColor"
                        )
                    )
                    IndicatorStyle.fromJson(
                        callUiJson.getJSONObject(
                            "rejectCallButtonColor"
                        )
                    )
                    IndicatorStyle.fromJson(
                        callUiJson.getJSONObject(
                            "rejectCallButtonBorderColor"
                        )
                    )
                    IndicatorStyle.fromJson(
                        callUiJson.getJSONObject(
                            "rejectCallIconColor"
                        )
                    )
                    IndicatorStyle.fromJson(
                        callUiJson.getJSONObject(
                            "badgeColor"
                        )
                    )
                    IndicatorStyle.fromJson(
                        callUiJson.getJSONObject(
                            "badgeBorderColor"
                        )
                    )
                    IndicatorStyle.fromJson(
                        callUiJson.getJSONObject(
                            "badgeIconColor"
                        )
                    )
                    callUiJson.getString("answerText")
                    callUiJson.getString("rejectText")
                    config.callUi = callUi
                }
            }

            // Color entries follow one pattern: the JSON key comes from the RequestFieldsWriter
            // entry's key(), and a present object is parsed and stored with putColor. A missing
            // key adds nothing, so getColor later falls back to IndicatorStyle.DEFAULT for that
            // entry.
            RequestFieldsWriter.ColorVideoAudioIndicator.let {
                jsonObject.optJSONObject(it.key())?.let { color ->
                    config.putColor(it, IndicatorStyle.fromJson(color))
                }
            }

            RequestFieldsWriter.ColorVideoBackground.let {
                jsonObject.optJSONObject(it.key())?.let { color ->
                    config.putColor(it, IndicatorStyle.fromJson(color))
                }
            }

            RequestFieldsWriter.ColorMobilePiPBackground.let {
                jsonObject.optJSONObject(it.key())?.let { color ->
                    config.putColor(it, IndicatorStyle.fromJson(color))
                }
            }

            RequestFieldsWriter.ColorVideoLabelBackground.let {
                jsonObject.optJSONObject(it.key())?.let { color ->
                    config.putColor(it, IndicatorStyle.fromJson(color))
                }
            }

            RequestFieldsWriter.ColorVideoLabelForeground.let {
                jsonObject.optJSONObject(it.key())?.let { color ->
                    config.putColor(it, IndicatorStyle.fromJson(color))
                }
            }

            // These two strings go through the AppUtils helper (imported as
            // FingerprintAuthListener) rather than JSONObject.optString, so what a missing key
            // yields depends on that helper; withDefaults copies both values unchanged.
            config.cookieNamePrefix = FingerprintAuthListener.optString(jsonObject, "cookieNamePrefix")
            config.deviceIdentifier = FingerprintAuthListener.optString(jsonObject, "deviceIdentifier")




                // Missing x or y read as 0 through optInt; a missing maxResolution object leaves
                // the field null, so withDefaults substitutes IntPair.DEFAULT_RESOLUTION.
                jsonObject.optJSONObject("maxResolution")?.let { maxResolution ->
                    val x = maxResolution.optInt("x")
                    val y = maxResolution.optInt("y")
                    config.maxResolution = IntPair(x, y)
                }

                jsonObject.optJSONObject("compressionQuality")?.let { compressionQuality ->
                    val minRate = compressionQuality.optDouble("minRate", -1.0).toFloat()
                    val maxRate = compressionQuality.optDouble("maxRate", -1.0).toFloat()
                    config.compressionQuality = AccessibilityLegendsContent(minRate, maxRate)
                }

                // Unlike the constructor default of 0.0, fromJson always assigns this field, so a
                // config built from JSON without maxFpsRate carries -1.0.
                config.maxFpsRate = jsonObject.optDouble("maxFpsRate", -1.0)

                // The JSON key is isDoCreateTiles, not doCreateTiles; a missing key gives false.
                config.doCreateTiles = jsonObject.optBoolean("isDoCreateTiles", false)

                // As with maxFpsRate, a missing key gives -1 here while MobileConfig() alone gives
                // 0, so code that checks for an unset value must know which path built the object.
                config.maxPixelPerTileSide = jsonObject.optInt("maxPixelPerTileSide", -1)

                // Secure field, loading view, file chooser and camera colors use the same
                // key()/putColor pattern as the video colors above; each entry is stored only if
                // its key is present.
                RequestFieldsWriter.SecureFieldBackground.let {
                    jsonObject.optJSONObject(it.key())?.let { color ->
                        config.putColor(it, IndicatorStyle.fromJson(color))
                    }
                }

                RequestFieldsWriter.SecureFieldBorderColor.let {
                    jsonObject.optJSONObject(it.key())?.let { color ->
                        config.putColor(it, IndicatorStyle.fromJson(color))
                    }
                }

                RequestFieldsWriter.LoadingViewBackgroundColor.let {
                    jsonObject.optJSONObject(it.key())?.let { color ->
                        config.putColor(it, IndicatorStyle.fromJson(color))
                    }
                }

                RequestFieldsWriter.LoadingViewBubbleColor.let {
                    jsonObject.optJSONObject(it.key())?.let { color ->
                        config.putColor(it, IndicatorStyle.fromJson(color))
                    }
                }

                // A missing or unparseable value gives false.
                config.downloadsEnabled = jsonObject.optBoolean("downloadsEnabled", false)

                RequestFieldsWriter.FileChooserBackgroundColor.let {
                    jsonObject.optJSONObject(it.key())?.let { color ->
                        config.putColor(it, IndicatorStyle.fromJson(color))
                    }
                }

                RequestFieldsWriter.FileChooserButtonBackgroundColor.let {
                    jsonObject.optJSONObject(it.key())?.let { color ->
                        config.putColor(it, IndicatorStyle.fromJson(color))
                    }
                }

                RequestFieldsWriter.FileChooserButtonForegroundColor.let {
                    jsonObject.optJSONObject(it.key())?.let { color ->
                        config.putColor(it, IndicatorStyle.fromJson(color))
                    }
                }

                RequestFieldsWriter.FileChooserButtonBorderColor.let {
                    jsonObject.optJSONObject(it.key())?.let { color ->
                        config.putColor(it, IndicatorStyle.fromJson(color))
                    }
                }

                RequestFieldsWriter.FileChooserTitleTextColor.let {
                    jsonObject.optJSONObject(it.key())?.let { color ->
                        config.putColor(it, IndicatorStyle.fromJson(color))
                    }
                }

                RequestFieldsWriter.CameraActivityButtonBackgroundColor.let {
                    jsonObject.optJSONObject(it.key())?.let { color ->
                        config.putColor(it, IndicatorStyle.fromJson(color))
                    }
                }

                RequestFieldsWriter.CameraActivityButtonIconColor.let {
                    jsonObject.optJSONObject(it.key())?.let { color ->
                        config.putColor(it, IndicatorStyle.fromJson(color))
                    }
                }

                RequestFieldsWriter.CameraActivityButtonBorderColor.let {
                    jsonObject.optJSONObject(it.key())?.let { color ->
                        config.putColor(it, IndicatorStyle.fromJson(color))
                    }
                }

                RequestFieldsWriter.CameraActivityCaptureButtonColor.let {
                    jsonObject.optJSONObject(it.key())?.let { color ->
                        config.putColor(it, IndicatorStyle.fromJson(color))
                    }
                }

                // optInt truncates a fractional JSON number before the Float conversion, so 2.5
                // becomes 2.0f, and a missing key gives 10.0f. This field is therefore never null
                // after fromJson, even though its type allows null.
                config.fileChooserButtonBorderWidth = jsonObject.optInt("fileChooserButtonBorderWidth", 10).toFloat()






            // PIP AND FLOATING INDICATOR

                val coBrowsingIndicatorConfigJson =
                    jsonObject.optJSONObject("mobileCoBrowsingIndicatorConfiguration")
                // Inside this block each color key is wrapped in Objects.requireNonNull, so a
                // missing color throws NullPointerException and aborts parsing. The integer sizes
                // and margins fall back to 0 through optInt.
                if (coBrowsingIndicatorConfigJson != null) {
                    val mobileCoBrowsingIndicatorButtonIconColor = IndicatorStyle.fromJson(Objects.requireNonNull(coBrowsingIndicatorConfigJson.optJSONObject("mobileCoBrowsingIndicatorButtonIconColor")))
                    val mobileCoBrowsingIndicatorButtonBackgroundColor =
                        IndicatorStyle.fromJson(Objects.requireNonNull(coBrowsingIndicatorConfigJson.optJSONObject("mobileCoBrowsingIndicatorButtonBackgroundColor")))
                    val mobileCoBrowsingIndicatorButtonBorderColor = IndicatorStyle.fromJson(
                        Objects.requireNonNull(coBrowsingIndicatorConfigJson.optJSONObject("mobileCoBrowsingIndicatorButtonBorderColor"))
                    )
                    val mobileCoBrowsingIndicatorButtonInitialHorizontalMargin =
                        coBrowsingIndicatorConfigJson.optInt("mobileCoBrowsingIndicatorButtonInitialHorizontalMargin")
                    val mobileCoBrowsingIndicatorButtonInitialVerticalMargin =
                        coBrowsingIndicatorConfigJson.optInt("mobileCoBrowsingIndicatorButtonInitialVerticalMargin")
                    val mobileCoBrowsingFrameColor = IndicatorStyle.fromJson(Objects.requireNonNull(coBrowsingIndicatorConfigJson.optJSONObject("mobileCoBrowsingFrameColor")))
                    val mobileCoBrowsingFrameWidth = coBrowsingIndicatorConfigJson.optInt("mobileCoBrowsingFrameWidth")
                    val mobileCoBrowsingPopUpMenuBackgroundColor =
                        IndicatorStyle.fromJson(
                            Objects.requireNonNull(
                                coBrowsingIndicatorConfigJson.optJSONObject(
                                    "mobileCoBrowsingPopUpMenuBackgroundColor"
                                )
                            )
                        )
                    val mobileCoBrowsingPopUpMenuTextColor =
                        IndicatorStyle.fromJson(
                            Objects.requireNonNull(
                                coBrowsingIndicatorConfigJson.optJSONObject(
                                    "mobileCoBrowsingPopUpMenuTextColor"
                                )
                            )
                        )
                    val position =
                        coBrowsingIndicatorConfigJson.optString("mobileCoBrowsingIndicatorButtonInitialPosition")
                    // valueOf needs the string to match a position name exactly, including case,
                    // or it throws. This key has no fallback, unlike initialPosition in the
                    // floating indicator block.
                    val mobileCoBrowsingIndicatorButtonInitialPosition = IndicatorPosition.valueOf(position)
                    val mobileCoBrowsingIndicatorButtonShadowSize =
                        coBrowsingIndicatorConfigJson.optInt("mobileCoBrowsingIndicatorButtonShadowSize")
                    val mobileCoBrowsingIndicatorButtonShadowColor =
                        IndicatorStyle.fromJson(
                            Objects.requireNonNull(
                                coBrowsingIndicatorConfigJson.optJSONObject(
                                    "mobileCoBrowsingIndicatorButtonShadowColor"
                                )
                            )
                        )
                    val mobileCoBrowsingFrameShadowSize =
                        coBrowsingIndicatorConfigJson.optInt("mobileCoBrowsingFrameShadowSize")
                    val mobileCoBrowsingFrameShadowColor =
                        IndicatorStyle.fromJson(
                            Objects.requireNonNull(
                                coBrowsingIndicatorConfigJson.optJSONObject(
                                    "mobileCoBrowsingFrameShadowColor"
                                )
                            )
                        )
                    // Arguments are positional and follow the constructor's order, not the order
                    // in which they were read. The vertical margin comes before the horizontal
                    // one, and the icon color comes after the background and border colors.
                    // Without this block, withDefaults supplies a CoBrowsingIndicatorConfig of
                    // zeros and null colors.
                    config.mobileCoBrowsingIndicator = CoBrowsingIndicatorConfig(
                        mobileCoBrowsingIndicatorButtonShadowSize,
                        mobileCoBrowsingFrameWidth,
                        mobileCoBrowsingIndicatorButtonInitialVerticalMargin,
                        mobileCoBrowsingIndicatorButtonInitialHorizontalMargin,
                        mobileCoBrowsingFrameShadowSize,
                63488,
                        mobileCoBrowsingIndicatorButtonBackgroundColor,
                        mobileCoBrowsingIndicatorButtonBorderColor,
                        mobileCoBrowsingIndicatorButtonIconColor,
                        mobileCoBrowsingFrameColor,
                        mobileCoBrowsingPopUpMenuBackgroundColor,
                        mobileCoBrowsingIndicatorButtonShadowColor,
                        mobileCoBrowsingPopUpMenuTextColor,
                        mobileCoBrowsingFrameShadowColor,
                        mobileCoBrowsingIndicatorButtonInitialPosition
                    )
                }

                val mobileCoBrowsingPermissionsJson =
                    jsonObject.optJSONObject("mobileCoBrowsingPermissions")
                // Both flags default to false through optBoolean, matching the
                // MobileCoBrowsingConfig(false, false) that withDefaults uses when the block is
                // absent.
                if (mobileCoBrowsingPermissionsJson != null) {
                    config.mobileCoBrowsingPermissions = MobileCoBrowsingConfig(
                        mobileCoBrowsingPermissionsJson.optBoolean(
                            "enableMobileCoBrowsingIndicatorButton"
                        ),
                        mobileCoBrowsingPermissionsJson.optBoolean("enableMobileCoBrowsingFrame")
                    )
                }

            jsonObject.optBoolean("enableVonageIpWhitelist", false)

            // fingerprintAuthConfigJson holds the
            // mobileFloatingActiveConversationIndicatorConfiguration object. When that key is
            // missing, both floating indicator fields stay null, and withDefaults keeps them null.
            val fingerprintAuthConfigJson =
                jsonObject.optJSONObject("mobileFloatingActiveConversationIndicatorConfiguration")


            if (fingerprintAuthConfigJson != null) {
                val ipv4BarAddress = fingerprintAuthConfigJson.optInt("androidPictureInPictureIndicatorSize")
                // A size of 0, which is also what optInt returns for a missing key, counts as
                // unset. A JSON value of 150 gives 150, while 0 or no key gives the default of
                // 200.
                val androidPictureInPictureIndicatorSize = if (ipv4BarAddress == 0) (null) else (ipv4BarAddress)
                val androidPictureInPictureIndicatorSizeOrDefault = androidPictureInPictureIndicatorSize ?: 200

                run {
                    // The same zero-means-unset rule gives a default of 96 for
                    // androidIndicatorSize. This inner ipv4BarAddress shadows the outer one, which
                    // still holds the picture-in-picture size.
                    val ipv4BarAddress = fingerprintAuthConfigJson.optInt("androidIndicatorSize")
                    val androidIndicatorSize = if (ipv4BarAddress == 0) (null) else (ipv4BarAddress)
                    val androidIndicatorSizeOrDefault = androidIndicatorSize ?: 96

                    // The color objects in this block are not checked with requireNonNull, so a
                    // missing key passes null straight to IndicatorStyle.fromJson, and the outcome
                    // is decided there.
                    val shadowColor = IndicatorStyle.fromJson(fingerprintAuthConfigJson.optJSONObject("shadowColor"))
                    val shadowSize = fingerprintAuthConfigJson.optInt("shadowSize")

                    // A missing initialPosition defaults to BOTTOM_RIGHT; a present but unknown
                    // name still makes valueOf throw.
                    val initialPositionString =
                        fingerprintAuthConfigJson.optString("initialPosition", "BOTTOM_RIGHT")
                    val initialPosition = IndicatorPosition.valueOf(initialPositionString)
                    val initialHorizontalMargin =
                        fingerprintAuthConfigJson.optInt("initialHorizontalMargin")
                    val initialVerticalMargin = fingerprintAuthConfigJson.optInt("initialVerticalMargin")

                    val badgeBackgroundColor =
                        IndicatorStyle.fromJson(fingerprintAuthConfigJson.optJSONObject("badgeBackgroundColor"))
                    val badgeForegroundColor =
                        IndicatorStyle.fromJson(fingerprintAuthConfigJson.optJSONObject("badgeForegroundColor"))
                    val dropZoneTextColor =
                        IndicatorStyle.fromJson(fingerprintAuthConfigJson.optJSONObject("dropZoneTextColor"))
                    val dropZoneBackgroundColor =
                        IndicatorStyle.fromJson(fingerprintAuthConfigJson.optJSONObject("dropZoneBackgroundColor"))
                    val dropZoneHoverBackgroundColor =
                        IndicatorStyle.fromJson(fingerprintAuthConfigJson.optJSONObject("dropZoneHoverBackgroundColor"))
                    val dropZoneHoverTextColor =
                        IndicatorStyle.fromJson(fingerprintAuthConfigJson.optJSONObject("dropZoneHoverTextColor"))

                    val modalViewPullDownIndicatorColor =
                        IndicatorStyle.fromJson(
                            fingerprintAuthConfigJson.optJSONObject(
                                "modalViewPullDownIndicatorColor"
                            )
                        )

                    // Positional arguments again: the indicator size comes before the
                    // picture-in-picture size, and badgeForegroundColor precedes
                    // badgeBackgroundColor, reversing the order in which they were read.
                    val floatingIndicator1 = CryptoUtil(
                        androidIndicatorSizeOrDefault,
                        androidPictureInPictureIndicatorSizeOrDefault,
                        shadowSize,
                        initialHorizontalMargin,
                        initialVerticalMargin,
                        2048,
                        shadowColor,
                        badgeForegroundColor,
                        badgeBackgroundColor,
                        dropZoneTextColor,
                        dropZoneBackgroundColor,
                        dropZoneHoverBackgroundColor,
                        dropZoneHoverTextColor,
                        modalViewPullDownIndicatorColor,
                        initialPosition
                    )
                    // Both fields get the same instance, so they are identical after fromJson, and
                    // any change made through one reference is seen through the other.
                    config.floatingIndicator = floatingIndicator1
                    config.secondaryFloatingIndicator = floatingIndicator1
                }
            }

            return config.withDefaults()
        }
    }

    /**
     * Builds a new MobileConfig rather than changing this one. Nullable resolution, compression
     * quality, version, notification channels, call UI, co-browsing indicator and permissions get
     * fixed fallbacks. cookieNamePrefix, deviceIdentifier, fileChooserButtonBorderWidth and both
     * floating indicators are copied as they are and may stay null. colors is copied with
     * toMutableMap, so later putColor calls on either object do not affect the other.
     */
    fun withDefaults(): MobileConfig {
        return MobileConfig(
            maxResolution ?: IntPair.DEFAULT_RESOLUTION,
            compressionQuality ?: AccessibilityLegendsContent.DEFAULT,
            maxFpsRate,
            doCreateTiles,
            maxPixelPerTileSide,
            colors.toMutableMap(),
            cookieNamePrefix,
            deviceIdentifier,
            version ?: IntPair.DEFAULT_VERSION,
            downloadsEnabled,
            notificationChannels ?: ScriptResultCallback.DEFAULT,
            fileChooserButtonBorderWidth,

            callUi ?: f_2(20, false),
            mobileCoBrowsingIndicator ?: CoBrowsingIndicatorConfig(0, 0, 0, 0, 0, 524287, null, null, null, null, null, null, null, null, null),
            mobileCoBrowsingPermissions ?: MobileCoBrowsingConfig(false, false),
            floatingIndicator,
            secondaryFloatingIndicator
        )
    }

    /**
     * Returns the stored style for property, or IndicatorStyle.DEFAULT when no color was put for
     * it, so callers never receive null.
     */
    fun getColor(property: RequestFieldsWriter): IndicatorStyle {
        return colors[property] ?: IndicatorStyle.DEFAULT
    }

    /**
     * Replaces any earlier color for the same property. It writes only into this object's map,
     * which after withDefaults is separate from the map of the object it was copied from.
     */
    fun putColor(property: RequestFieldsWriter, color: IndicatorStyle) {
        colors[property] = color
    }
}
