// Stand-in for the LevelPlay SDK's ad info, error and ad size: plain values.
package com.unity3d.mediation

class LevelPlayAdInfo(val revenue: Double?)

class LevelPlayAdError(val errorMessage: String?, val errorCode: Int)

class LevelPlayAdSize(val height: Int)
