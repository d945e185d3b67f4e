package app.sdkcallbacks

import com.google.android.gms.tasks.OnSuccessListener

/** Told when a chat SDK call succeeded. */
interface SuccessCallback : OnSuccessListener<Any?>
