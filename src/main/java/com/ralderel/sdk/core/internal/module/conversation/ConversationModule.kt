/*
 * Turns bridge events from the web view into SDK state, choosing a handler by event key. Layer
 * lists are parsed by parseLayers, stored in layers and published on the controller's
 * layersSubject. Open conversation changes, hide requests and custom action errors go to
 * UnbluSession subjects, and participant lists go to participantsSubject. A payload whose shape
 * does not match its key becomes a JsArgumentException, and so does an unknown or null key.
 * participantsSubject must be assigned before the first participantsChanged event.
 */
package com.ralderel.sdk.core.internal.module.conversation

import bridge.RequestHideUIResponse
import bridge.getStringOrNull
import bridge.optElementAt
import bridge.parseCustomActionContext
import ch.mnc.zvv.oneapp.business.CommonUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ralderel.sdk.core.internal.module.conversation.model.LayerInfo
import com.ralderel.sdk.core.internal.module.conversation.model.LayerState
import com.ralderel.sdk.core.internal.module.conversation.model.LayerType
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.core.internal.webview.RalderelWebView
import com.ralderel.sdk.core.internal.webview.WebViewController
import common.ParticipantInfo
import errors.ErrorType
import app.jsbridge.errors.JsArgumentException
import failures.ModuleError
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.jsbridge.BaseJsModule
import org.json.JSONArray
import org.json.JSONException
import reason.HideUIReason
import session.UnbluSession

/**
 * Handles bridge events by key. A payload of the wrong shape becomes a JsArgumentException. Unknown
 * keys are rejected as well.
 */
internal class ConversationModule(webViewController: WebViewController): BaseJsModule(webViewController) {

    /**
     * Holds the last layer list received, or null before the first layersChanged event. Only this
     * module can replace it.
     */
    var layers: ArrayList<LayerInfo>? = null
        private set

    /**
     * Remembered so that only changes reach UnbluSession, not repeated values.
     */
    private var openConversationId: String? = null

    /** Set to an empty list when the session is set up (SessionComponents.setUp). */
    var e: ArrayList<Any>? = null

    /**
     * Must be assigned before a participantsChanged event arrives. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var participantsSubject : BehaviorSubject<ArrayList<ParticipantInfo>>

    override fun moduleName() = "RalderelConversationModule"
    override fun attachWebView(ralderelWebView: RalderelWebView?) {
    }

    override fun handleEvent(obj: Any?, key: String?) {
        Logger.d(javaClass, "EVENT: ")

        when (key){
            "layersChanged" -> {
                // The payload must be a JSON array of layer objects. One malformed element fails
                // the whole event, and then neither layers nor the subject changes.
                if (obj !is JSONArray) throw JsArgumentException("RalderelConversationModule", key, obj)
                val parsedLayers = try{
                    parseLayers(obj)
                }catch (e: JSONException) {
                    throw JsArgumentException("RalderelConversationModule", key, obj)
                }
                // Stored before emitting, so a subscriber that reads layers from this module sees
                // the list it was handed. An empty array yields an empty list, and that list is
                // still published.
                layers = parsedLayers
                webViewController.layersSubject.onNext(parsedLayers)
            }
            "openConversationChanged" -> {
                // A null payload passes this check, so closing the open conversation is reported
                // as a change to null.
                if (obj != null && obj !is String) throw JsArgumentException("RalderelConversationModule", key, obj)
                // If the same id arrives twice, it is forwarded only once.
                if (openConversationId != obj) {
                    openConversationId = obj
                    UnbluSession.updateOpenConversationId(openConversationId)
                }
            }
            "requestHideUI" -> {
                if (obj !is JSONArray) throw JsArgumentException("RalderelConversationModule", key, obj)
                // The reason name is at index 0. A missing or unrecognised reason is only logged;
                // handling continues and the response is sent either way.
                try {
                    HideUIReason.valueOf(obj.getString(0))
                } catch (e: JSONException) {
                    Logger.d(javaClass, "Unknown ${HideUIReason::class.java.simpleName}. Falling back to OTHER;")
                } catch (e: IllegalArgumentException) {
                    Logger.d(javaClass, "Unknown ${HideUIReason::class.java.simpleName}. Falling back to OTHER;")
                }
                obj.optElementAt(1)
                val requestHideUIResponse = RequestHideUIResponse()
                // Each request gets a reply through the session's async response subject.
                UnbluSession.sendAsyncJSResponseSubject.onNext(requestHideUIResponse)
            }
            "participantsChanged" -> {
                if (obj !is JSONArray) throw JsArgumentException("RalderelConversationModule", key, obj)
                try {
                    // Index 1 must be an object that holds a participants array. Index 0 is not
                    // read here.
                    obj.getJSONObject(1).let {
                        val participants = it.getJSONArray("participants")
                        val result = ArrayList<ParticipantInfo>()
                        val gson = Gson()
                        for (i in 0 until participants.length()) {
                            val participant = gson.fromJson(participants.getJSONObject(i).toString(), ParticipantInfo::class.java)
                            result.add(participant)
                        }
                        // Emitted only after every participant has parsed, so one bad entry drops
                        // the whole update rather than publishing a partial list.
                        participantsSubject.onNext(result)
                    }
                } catch (e: JSONException) {
                    throw JsArgumentException("RalderelConversationModule", key, obj)
                } catch (e: JsonSyntaxException) {
                    throw JsArgumentException("RalderelConversationModule", key, obj)
                }
            }
            "onCustomActionInvocation" -> {
                // Index 0 is the action type name and index 1 is its context object.
                if (obj !is JSONArray) throw JsArgumentException("RalderelConversationModule", key, obj)
                try {
                    val type = obj.getString(0)
                    val context = obj.getJSONObject(1)
                    try {
                        // A type or context that cannot be parsed is reported on the session error
                        // subject instead of being thrown back to the bridge.
                        val actionType = CommonUtils.parseCustomActionStubType(type)
                        parseCustomActionContext(actionType, context)
                        throw NullPointerException()
                    } catch (e: IllegalArgumentException) {
                        UnbluSession.errorSubject.onNext(ModuleError(ErrorType.INVALID_FUNCTION_ARGS, "Could not parse error type"))
                    } catch (e: JsonSyntaxException){
                        UnbluSession.errorSubject.onNext(ModuleError(ErrorType.INVALID_FUNCTION_ARGS, "Could not parse error type"))
                    }
                }catch (e : JSONException){
                    // Only a missing or wrongly typed element at index 0 or 1 becomes an argument
                    // exception.
                    throw JsArgumentException("RalderelConversationModule", key, obj)
                }

            }
            else -> throw JsArgumentException("RalderelConversationModule", key)
        }
    }

    override fun dispose() {}

    companion object{
        @Throws(JSONException::class)
        fun parseLayers(layersJson: JSONArray): ArrayList<LayerInfo> {
            val res = ArrayList<LayerInfo>()
            for (i in 0 until layersJson.length()) {
                val layer = layersJson.getJSONObject(i)
                val id = layer.getString("id")
                val type: LayerType = try {
                    // A missing type, or a name with no matching LayerType constant, becomes
                    // UNKNOWN. For example, "type": "FOO" gives LayerType.UNKNOWN.
                    LayerType.valueOf(layer.getString("type"))
                } catch (e: JSONException) {
                    Logger.d(ConversationModule::class.java, "Unknown layer type received.")
                    LayerType.UNKNOWN
                } catch (e: IllegalArgumentException) {
                    Logger.d(ConversationModule::class.java, "Unknown layer type received.")
                    LayerType.UNKNOWN
                }
                val state: LayerState = try {
                    // A missing or unrecognised state likewise becomes INITIAL, so one unfamiliar
                    // value does not reject the whole list.
                    LayerState.valueOf(layer.getString("state"))
                } catch (e: JSONException) {
                    Logger.d(ConversationModule::class.java, "Unknown layer state received.")
                    LayerState.INITIAL
                } catch (e: IllegalArgumentException) {
                    Logger.d(ConversationModule::class.java, "Unknown layer state received.")
                    LayerState.INITIAL
                }
                val ownerId = layer.getStringOrNull("layerOwnerPersonId")
                // getBoolean also accepts the strings "true" and "false", and throws JSONException
                // for any other value.
                val myLayer = layer.getBoolean("myLayer")
                val displayed = layer.getBoolean("displayed")
                val switchAllowed = layer.getBoolean("switchAllowed")
                val newLayerInfo: LayerInfo =
                    LayerInfo(id, type, state, ownerId, myLayer, displayed, switchAllowed)
                res.add(newLayerInfo)
            }
            return res
        }
    }
}
