// Stand-in for the co-browsing SDK's marker event (no registry serves the SDK): a mark the agent
// draws on the shared screen, parsed from the page's JSON. Nothing here draws it.
package markers

import org.json.JSONObject

class MarkerEvent(val json: JSONObject, val captureState: Int) {
    companion object {
        @JvmStatic
        fun parse(json: JSONObject, captureState: Int): MarkerEvent {
            // Throws JSONException when the event has no type, as a malformed event.
            json.getString("type")
            return MarkerEvent(json, captureState)
        }
    }
}
