package app.business.listeners;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceLookup {
    public final Context context;

    public ResourceLookup(Context context) {
        this.context = context;
    }
    /**
     * Get the string resource by name
     * @param resourceName Name of the string resource
     * @return String value of the resource
     * */
    public final String getStringByName(String resourceName){
        Resources resources = context.getResources();
        // The name is lowercased in the default locale. getIdentifier returns 0 when nothing
        // matches, and getString(0) then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier( (resourceName.toLowerCase()),
                "string",
                context.getPackageName());
        return (context.getString(resourceId));
    }


}
