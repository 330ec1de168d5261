/*
 * Wraps the list of question answers as one JSON object under the answers key.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

data class QuestionAnswerContainer(
        @SerializedName("answers") val questionAnswers : List<QuestionAnswer>
)
