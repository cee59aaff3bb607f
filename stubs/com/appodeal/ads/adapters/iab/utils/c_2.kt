// Stand-in for the merged SQL query holder: keeps the SQL it is given as a persistence.SqlQuery.
package com.appodeal.ads.adapters.iab.utils

import persistence.SqlQuery

class c_2(sql: String, kind: Int) : SqlQuery(sql, 0)
