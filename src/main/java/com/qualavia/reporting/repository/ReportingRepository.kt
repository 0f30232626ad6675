/*
 * Repository for the reporting feature, built on the shared base repository and using the
 * reporting API helper.
 */
package com.qualavia.reporting.repository

import com.qualavia.network.base.BaseRepository
import com.qualavia.reporting.remote.ReportingApiHelperImp

class ReportingRepository(private val reportingApiHelper: ReportingApiHelperImp) : BaseRepository(reportingApiHelper)
