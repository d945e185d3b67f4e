/*
 * Shorter name for the Play services task success callback.
 */
package listeners

typealias SuccessListener<T> = com.google.android.gms.tasks.OnSuccessListener<T>
