package modal

import uimodel.ModalDisposer

/**
 * Takes a chat modal down: [viewHolder] holds the compose view shown in [activity]'s window.
 */
class ModalDisposeAction(@JvmField val viewHolder: Any?, @JvmField val activity: Any?) : ModalDisposer
