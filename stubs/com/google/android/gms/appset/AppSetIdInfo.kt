// Stand-in for com.google.android.gms.appset.AppSetIdInfo (play-services-appset, not served): named
// by the InMobi case 2 of the merged unnamed.JsonMapper, which only casts to it.
package com.google.android.gms.appset

class AppSetIdInfo
