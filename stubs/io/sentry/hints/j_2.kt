// Stand-in for the error-reporting SDK's hint marker interface (type only).
package io.sentry.hints

interface j_2
