// Stand-in for the Mintegral SDK's ad ids and reward info: plain values.
package com.mbridge.msdk.out

class MBridgeIds

class RewardInfo
