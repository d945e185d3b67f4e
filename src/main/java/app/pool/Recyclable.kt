package app.pool

/** An object that ObjectPool may hold for reuse. */
interface Recyclable
