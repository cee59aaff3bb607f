/*
 * Robolectric tests that pin how stored privacy standards are decoded and how config JSON updates
 * static state. load writes the standards JSON into shared preferences, builds a DelegatingHandler
 * over them and reads each decoded entry's consent by reflection, while config tests feed JSON to
 * applyConfig and read the static fields afterwards. reset runs before and after every test to
 * clear that static state, since it outlives each test instance.
 */
package privacy

import app.adapter.shared.DelegatingHandler
import com.appodeal.ads.*
import com.appodeal.ads.network.IndexProvider
import com.appodeal.ads.segments.*
import com.appodeal.ads.utils.Log
import org.json.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import sdk.*
import tracking.SegmentReporter

@RunWith(RobolectricTestRunner::class)
class PrivacyAndConfigTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val events = ArrayList<ErrorEvent>()
    private val reported = ArrayList<Any?>()

    private fun arr(vararg p: Pair<String, Any>) =
        JSONArray(p.map { JSONObject().put("privacyStandard", it.first).put("consent", it.second) }).toString()

    /**
     * Decoding errors are collected in events.
     */
    private fun load(s: String?) = ctx.getSharedPreferences("t", 0).run {
        edit().putString("privacy_standards", s).commit()
        (DelegatingHandler(this, EventTracker { events += it }).primary as Map<*, *>)
            .mapValues { it.value!!.javaClass.getMethod("getConsent").invoke(it.value) }
    }

    private fun DelegatingHandler.put(s: String) = applyConfig(JSONObject(s))

    @Before
    @After
    fun reset() {
        (DelegatingHandler(ctx).secondary as IndexProvider).removeCalls = 0
        l5_2.b = 0; l5_2.d = false; h4_2.calls = 0; h.c = null; l_2.f = null
        s2_2.a().run { b = null; c = null; d = null; e = null; f = null; g = null; this.h = null; i = null }
        l_2.c.clear(); d_2.b.clear(); d_2.d.clear(); Log.logged.clear(); SegmentReporter.listeners.clear()
        // Segment reports are collected so tests can count them.
        SegmentReporter.listeners.add { reported += it }
    }

    @Test
    fun standards() {
        // gdpr "1" must become 2 and us_privacy "1YY-" 1, while booleans and the tcf string pass
        // through.
        assertEquals(mapOf("gdpr" to 2, "us_privacy" to 1, "coppa" to true, "lgpd" to false, "tcf" to "abc"),
            load(arr("gdpr" to "1", "us_privacy" to "1YY-", "coppa" to true, "lgpd" to false, "tcf" to "abc")))
    }

    @Test
    fun standardRules() {
        // Repeated gdpr entries leave one gdpr value, 1 here, and raise one
        // PERSISTED_DATA_READING_ERROR for gdpr.
        assertEquals(mapOf("gdpr" to 1, "us_privacy" to 2),
            load(arr("gdpr" to "1", "gdpr" to "2", "gdpr" to "0", "us_privacy" to "1YN-")))
        assertEquals(listOf(ErrorEvent(ErrorType.PERSISTED_DATA_READING_ERROR, "gdpr", "", "", null, 48, 1)), events)
        // An lgpd consent that is not a boolean is dropped without an event.
        assertEquals(mapOf("coppa" to true), load(arr("coppa" to true, "lgpd" to "x")))
        // Unparseable and empty text each raise DECODING_ERROR and load nothing; null loads
        // nothing and raises no event.
        for (s in listOf("nope", "", null)) assertEquals(mapOf<Any, Any>(), load(s))
        assertEquals(List(2) { ErrorType.DECODING_ERROR }, events.drop(1).map { it.type })
    }

    @Test
    fun config() {
        val dh = DelegatingHandler(ctx)
        // org.json accepts unquoted keys and single-quoted strings.
        dh.put("""{clear_last_index:true,app_data:{ad_box_size:7},for_kids:true,user_data:{user_settings:{
            city:'C',zip:'Z'},ip:'1',ipv6:'6',country_id:'D',address:'A',inapp_amount:3.5},active_segment:{id:5},placements:[{name:'p'}]}""")
        // Expected: index cleared once, box size 7, kids flag set, h4_2 called once, amount 3.5
        // with flag true, segment 5 reported once, placement p stored.
        assertEquals(listOf(1, 7, true, 1, 3.5f, true, 5L, "p", l_2.f), listOf((dh.secondary as IndexProvider).removeCalls,
            l5_2.b, l5_2.d, h4_2.calls, h.c!!.a, h.c!!.b, l_2.f!!.a, d_2.a("p")!!.b, reported.single()))
        s2_2.a().run { assertEquals(listOf("C", "Z", "1", "6", "D", "A"), listOf(this.h, i, b, c, d, e)) }
    }

    @Test
    fun configRules() {
        val dh = DelegatingHandler(ctx)
        // Later configs keep earlier user values where the new one is invalid or null: lat stays 2
        // over 'x', city C and ip 1 stay, while lon -5 and amount 0 replace theirs.
        dh.put("{for_kids:true,user_data:{user_settings:{lat:2,lon:3,city:'C'},ip:'1',inapp_amount:4}}")
        dh.put("{for_kids:true,user_data:{user_settings:{lat:'x',lon:-5,city:null},ip:null,inapp_amount:0}}")
        dh.put("{for_kids:false,segments:[{id:1},{id:2}]}")
        val u = s2_2.a()
        assertEquals(listOf(2, 2f, -5f, "C", "1", 0f, false), listOf(h4_2.calls, u.f, u.g, u.h, u.b, h.c!!.a, h.c!!.b))

        // A new segments list replaces the old one.
        dh.put("{segments:[{id:3}]}")
        assertEquals(listOf(3L), l_2.c.map { it.a })
        dh.put("{active_segment:{id:5}}")
        val first = l_2.f
        // Re-sending active id 5 keeps the same segment and reports nothing new, but empties the
        // segment list.
        dh.put("{active_segment:{id:5},segments:[{id:4}]}")
        assertEquals(listOf(first, first, 0), listOf(l_2.f, reported.single(), l_2.c.size))
        dh.put("{active_segment:{id:6}}")
        // A handler made with 12 and a fresh IndexProvider applies neither box size nor segments.
        DelegatingHandler(12, null, IndexProvider()).put("{app_data:{ad_box_size:9},segments:[{id:8}]}")
        assertEquals(listOf<Any>(5L, 6L, 0, 0), reported.map { (it as i_2).a } + listOf(l5_2.b, l_2.c.size))

        d_2.b["p"] = c_2("p").apply { f = 9L }
        for (n in listOf("p", "q", "p")) d_2.d += p6_2().apply { a.n = n }
        val kept = c_2("x")
        d_2.d[2].a.m = kept
        // The non-object entry 7 is logged once, p keeps its f of 9 and z is not stored.
        dh.put("{placements:[{name:'p'},7,{name:'z'}]}")
        assertEquals(listOf<Any?>(1, 9L, null), listOf(Log.logged.size, d_2.a("p")!!.f, d_2.b["z"]))
        // An empty list fills m for entries without one, p's from the stored placement and q's
        // with c_2.i, and clears their names; the third entry keeps both.
        dh.put("{placements:[]}")
        assertEquals(listOf(d_2.b["p"], c_2.i, kept, null, null, "p"), d_2.d.map { it.a.m } + d_2.d.map { it.a.n })
    }
}
