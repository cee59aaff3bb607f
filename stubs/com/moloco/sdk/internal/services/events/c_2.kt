// Stand-in for the Moloco SDK's custom user-event builder service: only the type is used.
package com.moloco.sdk.internal.services.events

class c_2
