/*
 * Builds a CoursesAndContentsPersister for Koin by pulling its fourteen collaborators, thirteen
 * DAOs and a DefaultLogin, out of the module's shared instance registry and passing them straight
 * to the constructor. The class itself is the function value given to the module definition, so
 * Koin calls invoke whenever the persister is requested. The ParameterList that invoke receives is
 * never read.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.persistence.dao.AssetDao
import com.synotia.lemon.persistence.dao.CategoryDao
import com.synotia.lemon.persistence.dao.ContentApprovalRequestDao
import com.synotia.lemon.persistence.dao.ContentFinishedDao
import com.synotia.lemon.persistence.dao.ContentModeDao
import com.synotia.lemon.persistence.dao.CourseContentJoinDao
import com.synotia.lemon.persistence.dao.CourseDao
import com.synotia.lemon.persistence.dao.FavoriteDao
import com.synotia.lemon.persistence.dao.NewsDao
import com.synotia.lemon.persistence.dao.NewsSeenDao
import com.synotia.lemon.persistence.dao.PointsEarnedForSeminarsDao
import com.synotia.lemon.persistence.dao.QuestionDao
import com.synotia.lemon.persistence.dao.UserContentDao

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Holds the ModuleDefinition only to reach its koinContext. Every dependency comes from that
 * context's instanceRegistry, so all DAO and login definitions must be registered there before
 * invoke runs.
 */
internal class PersistenceDIPersistenceDIClosure1x2(private val thisModule: ModuleDefinition) : (ParameterList) -> CoursesAndContentsPersister {
    /**
     * Arguments are positional and must keep the constructor's order. Each InstanceRequest names a
     * type and passes emptyParameterDefinition, so no parameters flow to the resolved
     * dependencies. The resolves run top to bottom, and if any one throws, the later ones are
     * skipped and no persister is built. For example, a missing NewsDao definition stops
     * construction after ContentModeDao has already been resolved.
     */
    override fun invoke(it: ParameterList): CoursesAndContentsPersister = CoursesAndContentsPersister(
        thisModule.koinContext.instanceRegistry.resolve<ContentFinishedDao>(InstanceRequest("", ContentFinishedDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<PointsEarnedForSeminarsDao>(InstanceRequest("", PointsEarnedForSeminarsDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<CourseDao>(InstanceRequest("", CourseDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<QuestionDao>(InstanceRequest("", QuestionDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<UserContentDao>(InstanceRequest("", UserContentDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<AssetDao>(InstanceRequest("", AssetDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<CategoryDao>(InstanceRequest("", CategoryDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<ContentApprovalRequestDao>(InstanceRequest("", ContentApprovalRequestDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<CourseContentJoinDao>(InstanceRequest("", CourseContentJoinDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<ContentModeDao>(InstanceRequest("", ContentModeDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<NewsDao>(InstanceRequest("", NewsDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<NewsSeenDao>(InstanceRequest("", NewsSeenDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<FavoriteDao>(InstanceRequest("", FavoriteDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<DefaultLogin>(InstanceRequest("", DefaultLogin::class, null, emptyParameterDefinition()))
    )
}
