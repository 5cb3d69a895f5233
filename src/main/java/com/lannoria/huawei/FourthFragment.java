/*
 * Builds the profile tab as four tappable frames. The favourites frame opens categoryActivity in
 * collect mode, another frame opens xiangkeActivity, and the other two show dialogs with fixed
 * text. Each dialog's button listener is empty, so a tap only closes the dialog.
 */
package com.lannoria.huawei;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class FourthFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 用于返回这个fragment的布局
        View view = inflater.inflate(R.layout.fragment_fourth, container, false);
        FrameLayout layout = view.findViewById(R.id.collectLayout);
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), categoryActivity.class);
                // Sends a display label and the "collect" flag to categoryActivity as string
                // extras.
                intent.putExtra("item", "收藏");
                intent.putExtra("flag", "collect");
                startActivity(intent);
            }
        });

        FrameLayout layout_suggest = view.findViewById(R.id.suggestLayout);
        layout_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the platform AlertDialog built on the fragment's context, so it needs the
                // fragment to be attached when clicked.
                new AlertDialog.Builder(getContext())
                        .setTitle("建议与反馈")
                        .setMessage("请发送邮件至 feedback@mail.example")// 设置内容
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() { // 设置确定按钮
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                        .setNegativeButton(null,
                                new DialogInterface.OnClickListener() { // 设置取消按钮
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
            }
        });

        FrameLayout layout_xiangke = view.findViewById(R.id.xiangkeLayout);
        layout_xiangke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), xiangkeActivity.class);
                startActivity(intent);
            }
        });

        FrameLayout layout_contact = view.findViewById(R.id.contactLayout);
        layout_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same pattern as the feedback dialog: only "确定" is shown, and it just
                // closes the dialog.
                new AlertDialog.Builder(getContext())
                        .setTitle("联系我们")
                        .setMessage("QQ:10000000")// 设置内容
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() { // 设置确定按钮
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                        .setNegativeButton(null,
                                new DialogInterface.OnClickListener() { // 设置取消按钮
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
            }
        });
        return view;
    }
}
