// Stand-in for Google Play services' OAuth scope (no Play services here).
package com.google.android.gms.common.api

class Scope(scopeUri: String)
