package unnamed

import com.vungle.ads.internal.protos.Sdk

/** An [InvalidEventIdException] is a [ErrorBase] thrown when an invalid event ID is supplied. */
public class InvalidEventIdException public constructor(msg: String) : ErrorBase(Sdk.SDKError.b.INVALID_EVENT_ID_ERROR, msg, null)
