package app.dispatch

import B5.H_2

/**
 * Every instance builds its own provider around the container passed in.
 */
abstract class MulticardRepository(container: H_2) {
    // Produced by SwitchedProvider kind 0 from the given container.
    val moduleData by t5.a_2.J(null, SwitchedProvider(container, 0))
}
