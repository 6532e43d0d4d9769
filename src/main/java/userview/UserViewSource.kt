/*
 * Answers indexOfId with the status of the UserViewResponse that HomeApi's recordLook returns for
 * the id, after Responses.unwrap.
 */
package userview

import com.privonix.guitarchord.data.network.api.userView.UserViewResponse
import app.lookup.IdIndexSource
import app.network.api.HomeApi
import util.Responses

class UserViewSource(val source: HomeApi) : IdIndexSource {

    override fun indexOfId(
        id: String
    ): Int = (Responses.unwrap(source.recordLook(id)) as UserViewResponse).status

}
