// Stand-in for the Moloco SDK's app-lifecycle tracker service: only the type is used.
package com.moloco.sdk.internal.services

class p_2
