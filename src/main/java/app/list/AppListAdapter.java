/*
 * Shows a list of AppInfo entries as rows of a rounded icon and a name, and binds each row to an
 * install-or-open action. When a row is tapped, an installed package is launched through AppUtils;
 * otherwise, if the entry has a download URL, ApkDownloaderAPI downloads it using that context.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yxkj.smsdk.api.R;
import com.yxkj.smsdk.api.data.AppInfo;
import com.zsrun.apkdownloader.ApkDownloaderAPI;

import java.util.List;

import app.sdk.impl.image.RoundedCornerTransform;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    /**
     * Kept by reference, so later changes to the caller's list appear here only after the adapter
     * is told to refresh.
     */
    public List<AppInfo> appInfos;
    public Context context;

    /**
     * The context is used to inflate rows, to load icons through Glide and to start downloads, so
     * it must stay valid while the list is shown.
     */
    public AppListAdapter(Context context , List<AppInfo> appInfos){
        this.context = context;
        this.appInfos = appInfos;
    }


    @Override
    public int getItemCount() {
        return appInfos.size(); // 返回列表项的数量
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own parameters apply.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_exit, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        final AppInfo appInfo = appInfos.get(position);

        // A new transform with corner value 6 is built on every bind, so every icon gets the same
        // corners whichever holder is reused.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornerTransform(context, 6));
        Glide.with(context).load(appInfo.icon_url).apply(options)
                .into(holder.iconView);

        holder.nameView.setText(appInfo.apkname);
        // The listener is replaced on every bind and captures this position's appInfo, so a
        // recycled row never opens the app of the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isAppInstalled(appInfo.packageName)){
                    AppUtils.launchApp(appInfo.packageName);
                } else {
                    // An entry that is neither installed nor has a URL does nothing when tapped.
                    if (!appInfo.url.isEmpty()){
                        ApkDownloaderAPI.download(context, appInfo.url, appInfo.apkname, appInfo.app_des);
                    }
                }
            }
        });
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public AppViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
        }
    }
}
