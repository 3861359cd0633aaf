/*
 * Turns two parallel in-code tables, Base64 answer strings and integer image ids, into 530
 * Level_quention records and wraps them in a ResponseQuestion, all on AsyncTask's worker thread.
 * It then walks that list once. On each pass it appends the decoded answer to a JSON string list
 * stored through PrefUtils. When the dot-prefixed folder under the external cache directory
 * exists, it also writes that record's image there as a PNG named after the one-based level. The
 * page number and a coin value of 30 go to PrefUtils before that loop. After doInBackground
 * returns normally, onPostExecute on the UI thread passes the one_time_add flag with value 1 to
 * LoginPreferenceManager, even when the write loop was cut short by an error it caught.
 */
package com.quavidor.twopiconwword.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.twopiconwword.LoginPreferenceManager;
import com.quavidor.twopiconwword.R;
import com.quavidor.twopiconwword.model.Level_quention;
import com.quavidor.twopiconwword.model.ResponseQuestion;
import com.quavidor.twopiconwword.model.RowItem;
import com.quavidor.twopiconwword.util.PrefUtils;
import com.quavidor.twopiconwword.util.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * AsyncTask with Void for its parameters, progress and result, so it hands nothing back to its
 * caller. Its only outcomes are side effects in preferences and in files. As with any AsyncTask,
 * it is meant to be created and started with execute() from the UI thread, and each instance can
 * be executed only once.
 */
public class AsyncClass extends AsyncTask<Void, Void, Void> {
    /**
     * Read on the worker thread for the cache directory, the resources and every PrefUtils call,
     * and on the UI thread in onPostExecute. The task holds this reference until it finishes.
     */
    Activity activity;

    /**
     * Stores the caller's Activity as given. Nothing here checks it for null, and every later step
     * dereferences it.
     */
    public AsyncClass(Activity mActivity) {
        activity = mActivity;
    }

    /**
     * Builds the whole level list in memory first, where a bad table entry can end the task. It
     * then does all preference and file work inside one catch-all block, so that slow work stays
     * off the UI thread and failures there are only printed.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        // This one Gson instance both parses the saved answer list and serialises it back on every
        // pass of the write loop.
        Gson gson = new Gson();
        // Gson erases generics at runtime, so this token is what makes fromJson return a List of
        // Strings. Gson builds an ArrayList for a List target, so the ArrayList assignment below
        // holds.
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        // This starting list is never read. Each pass of the write loop replaces it with either
        // the parsed saved list or a fresh empty one.
        ArrayList<String> solution = new ArrayList<>();
        String location = activity.getExternalCacheDir() + File.separator + ".FourPicOneWord";
        File fdelete = new File(location);
        // Base64-encoded answers, one per level, in level order. Entry i is paired with imgid[i],
        // so inserting or removing an entry shifts every later answer onto the wrong image. Some
        // entries repeat exactly; each still takes its own place in the solution list below.
        String[] ans = new String[]{"QnVyZ2VyS2luZw==", "Q29ybkRvZw==", "U3RhckZpc2g=", "VG9pbGV0UGFwZXI=", "QXBwbGVUdg==",
                "V2F0Y2hEb2c=", "Q29mZmVlQnJlYWs=", "RnJlbmNoS2lzcw==", "Tm9TbW9raW5n", "RmlyZVRydWNr", "TW9vbndhbGs=",
                "UGl6emFCb3g=", "QW5ncnlCaXJkcw==", "Qm9va3dvcm0=", "TG92ZUxldHRlcg==", "TGFkeUJ1Zw==", "U2hlbGxmaXNo",
                "U3VuZ2xhc3Nlcw==", "Q29ybmJyZWFk", "RmlyZUFsYXJt", "RmFtaWx5VHJlZQ==", "U21va2VBbGFybQ==",
                "VGVubmlzU2hvZXM=", "RmFjZWJvb2s=", "Rm9ydHVuZUNvb2tpZQ==", "UG9wY29ybg==", "TkFTQQ==", "U3RhcmJ1Y2tz",
                "TGlnaHRIb3VzZQ==", "Um9ja2V0RnVlbA==", "Q2FycG9vbA==", "Q2FzaENvdw==", "RWFzdGVyRWdn", "QWlyTWFpbA==",
                "SG9tZVJ1bg==", "U3BpZGVyTWFu", "U2hyaW1wQ29ja3RhaWw=", "Tm9zZUJsZWVk", "QmFzZWJhbGxEaWFtb25k",
                "R29vZGJ5ZUtpc3M=", "U3dlYXRQYW50cw==", "RnJlbmNoRnJpZXM=", "U25vd21hbg==", "RnJ1aXRQdW5jaA",
                "Q2hvY29sYXRlTWlsaw==", "QmFuYW5hQm9hdA==", "aVBob25l", "THVja3lTdGFy", "Q293Ym95", "RmxhZ3NoaXA=",
                "R3JhZHVhdGU=", "U2hvb3RpbmdTdGFy", "Um9ja2V0U2NpZW5jZQ==", "RGlhbW9uZHM=", "Q2F0TmFw", "aVR1bmVz",
                "Q2F0ZmlzaA==", "TG92ZVNvbmc=", "RWFydGhXb3Jt", "UHVtcGtpblBpZQ==", "U2lsZW50TmlnaHQ=", "UGlhbmlzdA==",
                "RG9nRm9vZA==", "RG9vcmJlbGw=", "U3VubGlnaHQ=", "R3JhbmRwYXJlbnRz", "UmFpbm9yU2hpbmU=",
                "VGh1bmRlclN0b3Jt", "UGxhbmVDcmFzaA==", "VFZBbmNob3I=", "TXV0ZQ==", "U2NhcnlNb3ZpZQ==",
                "U21va2luZ0d1bg==", "U2V2ZW5VcA==", "SG9yc2VQb3dlcg==", "VGltZU91dA==", "Qmx1ZU1vb24=", "VGltZUZsaWVz",
                "Q2F0V29tYW4=", "QmFieUJvdHRsZQ==", "SG90ZG9n", "RmFtaWx5UGhvdG8=", "Q2hyaXN0bWFz", "SGVhcnRBdHRhY2s=",
                "QmF0aHJvb20=", "Q2FuZHlDcnVzaA==", "TGFiUmF0", "TWlsa0Nob2NvbGF0ZQ==", "UGFydHlBbmltYWw=",
                "U2hvd2VyQ2Fw", " UGFwZXJDdXQ=", "QnJpZGFsU2hvd2Vy", "QmlydGhkYXlTb25n", "QmVlTGluZQ==",
                "QmVhdXR5UXVlZW4=", "SWNlY3JlYW1UcnVjaw==", "TmV3eW9ya1RpbWVz", "RWFybHlCaXJk", "UGVyZmVjdFN0b3Jt",
                "UHVwcHlMb3Zl", "RHJhbWFRdWVlbg==", "QmFieVNob3dlcg==", "UGlnZ3lCYW5r", "UmluZ3dvcm0=", "Q2FyV2FzaA==",
                " RXllTGluZXI=", "RmlzaGVybWFu", "RmFpcnlUYWxl", "VG9uZ3VlVHdpc3Q=", "QnJpZ2h0SWRlYQ==", "QnV0Y2hlcg==",
                "Q2FyQWNjaWRlbnQ=", "QmlibGU=", "Rm91clNlYXNvbnM=", "UGxhc3RpY1N1cmdlcnk=", "SG9yc2VzaG9l",
                "R3JvdXBDaGF0", "QVRNUElO", "R29hdGVl", "RG93bnRvRWFydGg=", "TGV0aGFsV2VhcG9u", "TWFrZW92ZXI=",
                "Qm9va0JhZw==", "Rm9yZXN0RmlyZQ==", "UnVuYXdheUJyaWRl", "RHJpdmVJblRoZWF0ZXI=", "UnVsZWJvb2s=",
                "U291bmRvZk11c2lj", "QWlyRm9yY2VPbmU=", "QmFuYW5hU3BsaXQ=", "VUZP", "TWFyaW9Ccm90aGVycw==",
                "S2V5dG9NeUhlYXJ0", "RmF0aGVyVGltZQ==", "SW5hbmRPdXRCdXJnZXI=", "UnVub3V0b2ZHYXM=",
                "U3dlZXRhbmRTb3VyUG9yaw==", "SGFwcHlFbmRpbmc=", "SGFwcHlNZWFs", "VGltZVRyYXZlbA==", "V2VkZGluZ1Jpbmc=",
                "UmVjeWNsZVBhcGVy", "Qm9tYnNoZWxs", "U3VuZmxvd2Vy", "TGVtb25hZGU=", "R29vZEx1Y2s=", "UmFnc1RvUmljaGVz",
                "RmlnaHRDbHVi", "TXVzaWNUb015RWFycw==", "RnVsbE1vb24=", "U2NyZWFt", "V2hlZWxPZkZvcnR1bmU=",
                "U3RhckdhemU=", "TGV0dGVySGVhZA==", "R2hvc3RTdG9yeQ==", "Um9kZW50cw==", "U2VjcmV0",
                "U25ha2Vza2luQm9vdHM=", "Qmxvd0Zpc2g=", "TG9uZ1RpbWVOb1NlZQ==", "R2lybHNOaWdodE91dA==",
                "QmFnZ3lKZWFucw==", "SGFuZ292ZXI=", "UG9ya0Nob3A=", "VmFtcGlyZQ==", "Q2FtZXJhU2h5", "UHJvcG9zZQ==",
                "TW92aWVTdGFy", "R2FyYWdl", "Tm9QYWluTm9HYWlu", "QmFja1N0YWJiZXI=", "UmFkaW9TaWxlbmNl", "Q3VwaWQ=",
                "SW5zb21uaWE=", "UnVubnlOb3Nl", "UG9pc29uTXVzaHJvb20=", "T3JjaGVzdHJh", "R3JhZHVhdGlvbkRheQ==",
                "U2xlZXBpbmdQaWxscw==", "U2lja0xlYXZl", "Q2FsbHRoZVNob3Rz", "Q29sZEZlZXQ=", "QnJlYWRXaW5uZXI=",
                "SG90Q2hpY2s=", "QWxwaGFiZXRTb3Vw", "V2FpdGFuZFNlZQ==", "VHJpYXRobG9u", "QnVzU3RhdGlvbg==",
                "VGVubmlzRWxib3c=", "QmlydGhkYXlQYXJ0eQ==", "RGVzc2VydA==", "Q29sdW1idXM=", "VGlnZXJQcmF3bg==",
                "SGVsbE5v", "Tm90ZWJvb2s=", "SGlnaEZpdmU=", "TG92ZVNpY2s=", "RW5kR2FtZQ==", "U2l4dGhTZW5zZQ==",
                "QW50ZWF0ZXI=", "QmlraW5pQm90dG9t", "V2ltYmxlZG9u", "TWludENob2NvbGF0ZQ==", "SG90bWFpbA==",
                "U2Vjb25kSGFuZFNtb2tl", "Qmxvb2RUeXBl", "U2tpR29nZ2xlcw==", "UHVuY2hMaW5l", "UXVlZW5CZWU=",
                "U2NyZXdVcA==", "SGFtYnVyZ2Vy", "TG92ZVN0b3J5", "V2ludGVy", "RGVhZGxpbmU=", "RmFzdEZvb2Q=",
                "V2F0ZXJHdW4=", "TW92aWVTdGFy", "RWFybHlCaXJk", "R29sZkNsdWI=", "TG92ZVNvbmc=", "UmVkQnVsbA==",
                "UGFwZXJDbGlw", "TWlsa3NoYWtl", "UGFsbVRyZWU=", "RHJhZ29uQmFsbA==", "U29sYXJQb3dlcg==", "QmlyZEZsdQ==",
                "THVja3lTdGFy", "T25DbG91ZE5pbmU", "VHJvcGljYWxEcmluaw==", "QmVqZXdlbGVk", "Q3Jvd25KZXdlbA==",
                "UG9sYXJCZWFy", "SmF6ekNsdWI=", "UmljZUNha2U=", "UGVhY2VPdXQ=", "U2xlZXBUYWxraW5n", "Rm9yZXN0RmlyZQ==",
                "Rm9vZFBvaXNvbmluZw==", "Q291cmllcg==", "RnJvZ1ByaW5jZQ==", "QnJpZGVzbWFpZHM=", "U3VuZGF5",
                "TWFjYm9va0Fpcg==", "QmlsbEdhdGVz", "U3dlZXRTaXh0ZWVu", "Tm9CYXR0ZXJ5", "U2xvd0RhbmNl", "QWxjb2hvbA==",
                "Q3V0Q2hlY2s=", "U2FkU29uZw==", "Q2FyUGFyaw==", "aUNsb3Vk", "RG9vckxvY2s=", "VHdpbnM=",
                "QW1idWxhbmNlQ2hhc2Vy", "Q3JlZGl0Q2FyZA==", "TXVzaWNCb3g=", "SG9sbHl3b29k", "U3VyZmluZ1dlYg==",
                "SWNlQ3JlYW1DYWtl", "TW9ua2V5V3JlbmNo", "RmluZURpbmluZw==", "U2xvd1RyYWZmaWM=", "QmFjb25FZ2c=",
                "QmVlZmNha2U=", "Rm91ckV5ZXM=", "QXBwbGVDb21wdXRlcg==", "Rm9vZFRydWNr", "S2lzc1Vw",
                "QW11c2VtZW50UGFyaw==", "U3RhcldyZW5jaA==", "VGh1bWJXYXI=", "TGVhdGhlclB1cnNl", "SmV0TGFn",
                "SG9tZUFsb25l", "UnVzaEhvdXI=", "UHJlbWllckxlYWd1ZQ==", "UGllY2VvZkNha2U=", "QmxpbmREYXRl",
                "RmlsdGh5UmljaA==", "Q29tcHV0ZXJCYWc=", "QmFuYW5hQnJlYWQ=", "V29ybGRQZWFjZQ==", "Q2FyU2VhdA==",
                "Q2FyU2ljaw==", "Q2l0eUxpZ2h0cw==", "SG9tZWxlc3M=", "U3RlYW0=", "TWlsa0NhcnRvbg==",
                "TmVlZGxlSGF5c3RhY2s=", "TGFtYkNob3Bz", "VG9pbGV0U2VhdA==", "Um9ja1BhcGVyU2Npc3NvcnM=", "THVja2VkT3V0",
                "U3dlZXREcmVhbQ==", "VGVhcnNPZkpveQ==", "UmFpbmJvdw==", "RmxpZ2h0QXR0ZW5kYW50", "R2lybE5leHREb29y",
                "QWlyR3Vu", "TXVzaHJvb21DbG91ZA==", "TW92aWVDbGlw", "UmFpbmluZ0NhdHNEb2dz", "Q2Fwc0xvY2s=",
                "RmF4TnVtYmVy", "Q29tcHV0ZXJWaXJ1cw==", "UGFwZXJQbGFuZQ==", "U3BlYWtlclBob25l", "RmlsbURpcmVjdG9y",
                "WE1lbg==", "U2VhZ3VsbA==", "V2F0ZXJCdWZmYWxv", "Q2FsbEZvckhlbHA=", "RnVsbE1vb25QYXJ0eQ==", "U2l0VXA=",
                "Tm9zZVJpbmc=", "S2V5cmluZw==", "QXBwbGVJRA==", "VGltZUlzVXA=", "U3RydWNrTGlnaHRuaW5n", "R2FtZWJveQ==",
                "TW9ybmluZ0NvZmZlZQ==", "UGhvbmVCb29r", "SHVnc0FuZEtpc3Nlcw==", "SG91c2VDYXQ=", "SG9uZXlCZWU=",
                "QmFkTHVjaw==", "QmlraW5pVG9w", "U2VhZm9vZA==", "QmVDb29s", "V29ybGRCYW5r", "SG90QmF0aA==",
                "Q29zdEFybUxlZw==", "SG9nV2FzaA==", "UHViQ3Jhd2w=", "TWFuZWF0ZXI=", "UG93ZXJPZkxvdmU=", "RG9udFNob290",
                "SGFsbG93ZWVuQ29zdHVtZQ==", "UmFkaW9TdGF0aW9u", "Um9vdEJlZXI=", "RnJ1aXRzVmVnZXRhYmxlcw==",
                "TWFyZ2FyaXRh", "UmFpbkJvb3Rz", "QmVkdGltZVN0b3J5", "VHJhZmZpYw==", "Tm9QYWluTm9HYWlu",
                "RHJpdmVCeVNob290aW5n", "UmFnc1RvUmljaGVz", "UmF0UmFjZQ==", "UmFpbmZvcmVzdA==", "QWxwaGFiZXRTb25n",
                "T3NjYXI=", "SG91c2VQYXJ0eQ==", "Q2FtcE91dA==", "U3RhbmRpbmdPdmF0aW9u", "VGFwZXdvcm0=",
                "TWlsbGlvbkRvbGxhckJhYnk=", "RmFtaWx5Q2lyY2xl", "UHJvcG9zYWw=", "UnVuRm9yVGhlSGlsbHM=",
                "QXBwbGVzQW5kT3Jhbmdlcw==", "QnVzVGlja2V0", "R3Jvd25VcA==", "TWlzc2VkVGhlQnVz", "QmFja1NlYXREcml2ZXI=",
                "U291bmRXYXZl", "Tm9Xb21hbk5vQ3J5", "TGluZURhbmNpbmc=", "QnVzaW5lc3NQbGFu", "TGlicmFyeUNhcmQ=",
                "Q291bnRpbmdTaGVlcA==", "UmFpbkNoZWNr", "QmVUaGFua2Z1bA==", "U2NpZW50aXN0", "R3V5c05pZ2h0T3V0",
                "SGlkZUFuZFNlZWs=", "V29ybGRDbG9jaw==", "UGludXBHaXJs", "Q3V0VG9UaGVDaGFzZQ==", "Tm9TaWduYWw=",
                "VG9uZ3VlVGllZA==", "QVRpbWVUb0tpbGw=", "TW91dGhUb01vdXRo", "U3VzaGk=", "U25vd0FuZ2Vs", "SG9seUdyYWls",
                "QnVyc3RZb3VyQnViYmxl", "SGFuZHNEb3du", "RmlzaE91dE9mV2F0ZXI=", "RmlnaHRGaXJlV2l0aEZpcmU=",
                "QnV6emVyQmVhdGVy", "Qm95V2hvQ3JpZWRXb2xm", "Q2xvc2VCdXROb0NpZ2Fy", "R29zc2lwR2lybA==", "Q3Jvc3N3YWxr",
                "QW5FeWVGb3JBbkV5ZQ==", "U3VuYmF0aGU=", "QmFja2ZpcmU=", "SG9uZXltb29u", "Q29ybkNoaXA=",
                "V2luZHN1cmZpbmc=", "V2VkZGluZ0JlbGxz", "SG9sZUluT25l", "V2FrZVVwQ2FsbA==", "T25ldGltZQ==",
                "UGFuY2FrZQ==", "QmxhY2ttYWls", "RXllYmFsbHM=", "U3RlcFVw", "RWFydGhIb3Vy", "SVNtZWxsQVJhdA==",
                "TmV2ZXJTYXlOZXZlcg==", "SWNlQnJlYWtlcg==", "RXllVG9FeWU=", "R3VuZmlyZQ==", "T3V0T2ZUaW1l",
                "TWVhdGJhbGxz", "VGh1bmRlclN0b3Jt", "Q3Jvc3NvdmVy", "Q3J5T3ZlclNwaWx0TWlsaw==", "RHJpdmluZ051dHM=",
                "R29vZHlUd29TaG9lcw==", "Q3V0VGhlQ2hlZXNl", "U3VwZXJTdGFy", "Q2h1cmNoQmVsbHM=", "VXBJbkFybXM=",
                "VG93bnNoaXA=", "TW91dGhXYXRlcmluZw==", "SG9uZXlkZXc=", "SG9seUdyYWls", "SGVhZHNVcA==",
                "QW5nZXJNYW5hZ2VtZW50", "U3VwZXJwb3dlcg==", "RGl2b3JjZQ==", "V29ybGRDdXA=", "TGlicmFyeQ==",
                "R2xvd3dvcm0=", "SG90Q2hvY29sYXRl", "UGl6emVyaWE", "RmFjZWJvb2tJRA==", "VXBJbkFybXM=",
                "SG9yc2VzRm9yQ291cnNlcw==", "RmlzaGV5ZUxlbnM=", "U3RlcFVw", "VGhpcmRXaGVlbA==", "RmF0YWxBdHRyYWN0aW9u",
                "Q29tcHV0ZXJWaXJ1cw==", "QmVSaWdodEJhY2s=", "TG92ZUhvdGVs", "VG9reW8=", "UGFyaXM=", "U2FuRnJhbmNpc2Nv",
                "TGlnaHRuaW5ncm9k", "TmV3WW9yaw==", "VG9vbGJveA==", "WmVicmE=", "TGVtdXI=", "Qmxvb2RvcmFuZ2U=",
                "RGVhdGhTdGFy", "SmFja3BvdA==", "Q29uZHVjdGVy", "R2lmdFdyYXA=", "Q2FwcHVjY2lubw==", "R2FyZGVuZXI=",
                "QXRBbGxDb3N0", "UmV0aXJlbWVudEhvbWU=", "UmFuc29t", "U2VjcmV0", "UHN5Y2hpYXRyaWNIb3NwaXRhbA==",
                "Vml0YW1pbndhdGVy", "TGlnaHRlcg==", "QW50aUFnaW5n", "RW1haWw=", "UmVkV2l0aFJhZ2U=", "U3Vkb2t1",
                "QmxpenphcmQ=", "TWFycw==", "RHJvcGJ5RHJvcA==", "R29vZFZhbHVl", "TmlnaHRtYXJl", "Q3JvY29kaWxlVGVhcnM=",
                "TGlmZWd1YXJk", "SG90d2F0ZXI=", "RG91YmxlcGFya2Vk", "U29vbmVyb3JMYXRlcg==", "Q29sZGJsb29kZWQ=",
                "V2ltYmxlZG9u", "Um9sYW5kR2Fycm9z", "R2luZ2VyYnJlYWQ=", "TmFpbGNsaXBwZXJz", "V2Fsa2luZ29ueW91cmhhbmRz",
                "RmluZQ==", "UnVuTGlrZVRoZVdpbmQ=", "SW5zb21uaWE=", "TWFnaWNpYW4=", "RGVhZFNlYQ==", "QXN0cm9ub215",
                "RXVybw==", "Rm91bnRhaW5vZllvdXRo", "RHJ1bms=", "Q29uZmVzc2lvbg==", "RXBpZGVtaWM=", "Q2FzY2FkZQ==",
                "Wm9v", "Q2lyY3Vz", "V2VyZXdvbGY=", "VG9wY2hlZg==", "V2VhdGhlcmNvY2s=", "Q2hhbWVsZW9u", "U2VjcmV0YXJ5",
                "V2l0Y2g=", "SGFwcHlIb3Vy", "U21lbGx5", "SW5zdXJhbmNl", "QXVjdGlvbg==", "WW9ndXJ0", "QmFpdA==",
                "VHJhbnNwbGFudA==", "UXVldWU=", "RWxldmF0b3I=", "T3BlbmFybWVk", "TWF0ZXJuaXR5TGVhdmU=",
                "VmljaW91c0NpcmNsZQ==", "SW50aGVDbG91ZHM=", "U3BlbmR0aHJpZnQ=", "Rmlyc3RHbGFuY2U=", "TG9jaw==",
                "UGVuY2lsU2hhcnBlbmVy"};
        // Holds 530 ids, level1_1 through level530_1, one per pass of the loop below. Each is
        // stored as a decimal string in que_img1 and later parsed back to an int for
        // BitmapFactory.decodeResource, so each value is used there as a resource id.
        int imgid[] = {R.mipmap.level1_1, R.mipmap.level2_1, R.mipmap.level3_1, R.mipmap.level4_1, R.mipmap.level5_1, R.mipmap.level6_1, R.mipmap.level7_1, R.mipmap.level8_1,
                R.mipmap.level9_1, R.mipmap.level10_1, R.mipmap.level11_1, R.mipmap.level12_1, R.mipmap.level13_1, R.mipmap.level14_1, R.mipmap.level15_1, R.mipmap.level16_1, R.mipmap.level17_1, R.mipmap.level18_1,
                R.mipmap.level19_1, R.mipmap.level20_1, R.mipmap.level21_1, R.mipmap.level22_1, R.mipmap.level23_1, R.mipmap.level24_1, R.mipmap.level25_1, R.mipmap.level26_1, R.mipmap.level27_1, R.mipmap.level28_1, R.mipmap.level29_1, R.mipmap.level30_1,
                R.mipmap.level31_1, R.mipmap.level32_1, R.mipmap.level33_1, R.mipmap.level34_1, R.mipmap.level35_1, R.mipmap.level36_1, R.mipmap.level37_1, R.mipmap.level38_1, R.mipmap.level39_1, R.mipmap.level40_1, R.mipmap.level41_1, R.mipmap.level42_1, R.mipmap.level43_1,
                R.mipmap.level44_1, R.mipmap.level45_1, R.mipmap.level46_1, R.mipmap.level47_1, R.mipmap.level48_1, R.mipmap.level49_1, R.mipmap.level50_1, R.mipmap.level51_1, R.mipmap.level52_1, R.mipmap.level53_1, R.mipmap.level54_1, R.mipmap.level55_1, R.mipmap.level56_1,
                R.mipmap.level57_1, R.mipmap.level58_1, R.mipmap.level59_1, R.mipmap.level60_1, R.mipmap.level61_1, R.mipmap.level62_1, R.mipmap.level63_1, R.mipmap.level64_1, R.mipmap.level65_1, R.mipmap.level66_1, R.mipmap.level67_1, R.mipmap.level68_1, R.mipmap.level69_1,
                R.mipmap.level70_1, R.mipmap.level71_1, R.mipmap.level72_1, R.mipmap.level73_1, R.mipmap.level74_1, R.mipmap.level75_1, R.mipmap.level76_1, R.mipmap.level77_1, R.mipmap.level78_1, R.mipmap.level79_1, R.mipmap.level80_1, R.mipmap.level81_1, R.mipmap.level82_1,
                R.mipmap.level83_1, R.mipmap.level84_1, R.mipmap.level85_1, R.mipmap.level86_1, R.mipmap.level87_1, R.mipmap.level88_1, R.mipmap.level89_1, R.mipmap.level90_1, R.mipmap.level91_1, R.mipmap.level92_1, R.mipmap.level93_1, R.mipmap.level94_1, R.mipmap.level95_1,
                R.mipmap.level96_1, R.mipmap.level97_1, R.mipmap.level98_1, R.mipmap.level99_1, R.mipmap.level100_1, R.mipmap.level101_1, R.mipmap.level102_1, R.mipmap.level103_1, R.mipmap.level104_1, R.mipmap.level105_1, R.mipmap.level106_1, R.mipmap.level107_1, R.mipmap.level108_1,
                R.mipmap.level109_1, R.mipmap.level110_1, R.mipmap.level111_1, R.mipmap.level112_1, R.mipmap.level113_1, R.mipmap.level114_1, R.mipmap.level115_1, R.mipmap.level116_1, R.mipmap.level117_1, R.mipmap.level118_1, R.mipmap.level119_1, R.mipmap.level120_1,
                R.mipmap.level121_1, R.mipmap.level122_1, R.mipmap.level123_1, R.mipmap.level124_1, R.mipmap.level125_1, R.mipmap.level126_1, R.mipmap.level127_1, R.mipmap.level128_1, R.mipmap.level129_1, R.mipmap.level130_1, R.mipmap.level131_1, R.mipmap.level132_1,
                R.mipmap.level133_1, R.mipmap.level134_1, R.mipmap.level135_1, R.mipmap.level136_1, R.mipmap.level137_1, R.mipmap.level138_1, R.mipmap.level139_1, R.mipmap.level140_1, R.mipmap.level141_1, R.mipmap.level142_1, R.mipmap.level143_1, R.mipmap.level144_1,
                R.mipmap.level145_1, R.mipmap.level146_1, R.mipmap.level147_1, R.mipmap.level148_1, R.mipmap.level149_1, R.mipmap.level150_1, R.mipmap.level151_1, R.mipmap.level152_1, R.mipmap.level153_1, R.mipmap.level154_1, R.mipmap.level155_1, R.mipmap.level156_1,
                R.mipmap.level157_1, R.mipmap.level158_1, R.mipmap.level159_1, R.mipmap.level160_1, R.mipmap.level161_1, R.mipmap.level162_1, R.mipmap.level163_1, R.mipmap.level164_1, R.mipmap.level165_1, R.mipmap.level166_1, R.mipmap.level167_1, R.mipmap.level168_1,
                R.mipmap.level169_1, R.mipmap.level170_1, R.mipmap.level171_1, R.mipmap.level172_1, R.mipmap.level173_1, R.mipmap.level174_1, R.mipmap.level175_1, R.mipmap.level176_1, R.mipmap.level177_1, R.mipmap.level178_1, R.mipmap.level179_1, R.mipmap.level180_1,
                R.mipmap.level181_1, R.mipmap.level182_1, R.mipmap.level183_1, R.mipmap.level184_1, R.mipmap.level185_1, R.mipmap.level186_1, R.mipmap.level187_1, R.mipmap.level188_1, R.mipmap.level189_1, R.mipmap.level190_1, R.mipmap.level191_1, R.mipmap.level192_1,
                R.mipmap.level193_1, R.mipmap.level194_1, R.mipmap.level195_1, R.mipmap.level196_1, R.mipmap.level197_1, R.mipmap.level198_1, R.mipmap.level199_1, R.mipmap.level200_1, R.mipmap.level201_1, R.mipmap.level202_1, R.mipmap.level203_1, R.mipmap.level204_1,
                R.mipmap.level205_1, R.mipmap.level206_1, R.mipmap.level207_1, R.mipmap.level208_1, R.mipmap.level209_1, R.mipmap.level210_1, R.mipmap.level211_1, R.mipmap.level212_1, R.mipmap.level213_1, R.mipmap.level214_1, R.mipmap.level215_1, R.mipmap.level216_1,
                R.mipmap.level217_1, R.mipmap.level218_1, R.mipmap.level219_1, R.mipmap.level220_1, R.mipmap.level221_1, R.mipmap.level222_1, R.mipmap.level223_1, R.mipmap.level224_1, R.mipmap.level225_1, R.mipmap.level226_1, R.mipmap.level227_1, R.mipmap.level228_1,
                R.mipmap.level229_1, R.mipmap.level230_1, R.mipmap.level231_1, R.mipmap.level232_1, R.mipmap.level233_1, R.mipmap.level234_1, R.mipmap.level235_1, R.mipmap.level236_1, R.mipmap.level237_1, R.mipmap.level238_1, R.mipmap.level239_1, R.mipmap.level240_1,
                R.mipmap.level241_1, R.mipmap.level242_1, R.mipmap.level243_1, R.mipmap.level244_1, R.mipmap.level245_1, R.mipmap.level246_1, R.mipmap.level247_1, R.mipmap.level248_1, R.mipmap.level249_1, R.mipmap.level250_1, R.mipmap.level251_1, R.mipmap.level252_1,
                R.mipmap.level253_1, R.mipmap.level254_1, R.mipmap.level255_1, R.mipmap.level256_1, R.mipmap.level257_1, R.mipmap.level258_1, R.mipmap.level259_1, R.mipmap.level260_1, R.mipmap.level261_1, R.mipmap.level262_1, R.mipmap.level263_1, R.mipmap.level264_1,
                R.mipmap.level265_1, R.mipmap.level266_1, R.mipmap.level267_1, R.mipmap.level268_1, R.mipmap.level269_1, R.mipmap.level270_1, R.mipmap.level271_1, R.mipmap.level272_1, R.mipmap.level273_1, R.mipmap.level274_1, R.mipmap.level275_1, R.mipmap.level276_1,
                R.mipmap.level277_1, R.mipmap.level278_1, R.mipmap.level279_1, R.mipmap.level280_1, R.mipmap.level281_1, R.mipmap.level282_1, R.mipmap.level283_1, R.mipmap.level284_1, R.mipmap.level285_1, R.mipmap.level286_1, R.mipmap.level287_1, R.mipmap.level288_1,
                R.mipmap.level289_1, R.mipmap.level290_1, R.mipmap.level291_1, R.mipmap.level292_1, R.mipmap.level293_1, R.mipmap.level294_1, R.mipmap.level295_1, R.mipmap.level296_1, R.mipmap.level297_1, R.mipmap.level298_1, R.mipmap.level299_1, R.mipmap.level300_1,
                R.mipmap.level301_1, R.mipmap.level302_1, R.mipmap.level303_1, R.mipmap.level304_1, R.mipmap.level305_1, R.mipmap.level306_1, R.mipmap.level307_1, R.mipmap.level308_1, R.mipmap.level309_1, R.mipmap.level310_1, R.mipmap.level311_1, R.mipmap.level312_1,
                R.mipmap.level313_1, R.mipmap.level314_1, R.mipmap.level315_1, R.mipmap.level316_1, R.mipmap.level317_1, R.mipmap.level318_1, R.mipmap.level319_1, R.mipmap.level320_1, R.mipmap.level321_1, R.mipmap.level322_1, R.mipmap.level323_1, R.mipmap.level324_1,
                R.mipmap.level325_1, R.mipmap.level326_1, R.mipmap.level327_1, R.mipmap.level328_1, R.mipmap.level329_1, R.mipmap.level330_1, R.mipmap.level331_1, R.mipmap.level332_1, R.mipmap.level333_1, R.mipmap.level334_1, R.mipmap.level335_1, R.mipmap.level336_1,
                R.mipmap.level337_1, R.mipmap.level338_1, R.mipmap.level339_1, R.mipmap.level340_1, R.mipmap.level341_1, R.mipmap.level342_1, R.mipmap.level343_1, R.mipmap.level344_1, R.mipmap.level345_1, R.mipmap.level346_1, R.mipmap.level347_1, R.mipmap.level348_1,
                R.mipmap.level349_1, R.mipmap.level350_1, R.mipmap.level351_1, R.mipmap.level352_1, R.mipmap.level353_1, R.mipmap.level354_1, R.mipmap.level355_1, R.mipmap.level356_1, R.mipmap.level357_1, R.mipmap.level358_1, R.mipmap.level359_1, R.mipmap.level360_1,
                R.mipmap.level361_1, R.mipmap.level362_1, R.mipmap.level363_1, R.mipmap.level364_1, R.mipmap.level365_1, R.mipmap.level366_1, R.mipmap.level367_1, R.mipmap.level368_1, R.mipmap.level369_1, R.mipmap.level370_1, R.mipmap.level371_1, R.mipmap.level372_1,
                R.mipmap.level373_1, R.mipmap.level374_1, R.mipmap.level375_1, R.mipmap.level376_1, R.mipmap.level377_1, R.mipmap.level378_1, R.mipmap.level379_1, R.mipmap.level380_1, R.mipmap.level381_1, R.mipmap.level382_1, R.mipmap.level383_1, R.mipmap.level384_1,
                R.mipmap.level385_1, R.mipmap.level386_1, R.mipmap.level387_1, R.mipmap.level388_1, R.mipmap.level389_1, R.mipmap.level390_1, R.mipmap.level391_1, R.mipmap.level392_1, R.mipmap.level393_1, R.mipmap.level394_1, R.mipmap.level395_1, R.mipmap.level396_1,
                R.mipmap.level397_1, R.mipmap.level398_1, R.mipmap.level399_1, R.mipmap.level400_1, R.mipmap.level401_1, R.mipmap.level402_1, R.mipmap.level403_1, R.mipmap.level404_1, R.mipmap.level405_1, R.mipmap.level406_1, R.mipmap.level407_1, R.mipmap.level408_1,
                R.mipmap.level409_1, R.mipmap.level410_1, R.mipmap.level411_1, R.mipmap.level412_1, R.mipmap.level413_1, R.mipmap.level414_1, R.mipmap.level415_1, R.mipmap.level416_1, R.mipmap.level417_1, R.mipmap.level418_1, R.mipmap.level419_1, R.mipmap.level420_1,
                R.mipmap.level421_1, R.mipmap.level422_1, R.mipmap.level423_1, R.mipmap.level424_1, R.mipmap.level425_1, R.mipmap.level426_1, R.mipmap.level427_1, R.mipmap.level428_1, R.mipmap.level429_1, R.mipmap.level430_1, R.mipmap.level431_1, R.mipmap.level432_1,
                R.mipmap.level433_1, R.mipmap.level434_1, R.mipmap.level435_1, R.mipmap.level436_1, R.mipmap.level437_1, R.mipmap.level438_1, R.mipmap.level439_1, R.mipmap.level440_1, R.mipmap.level441_1, R.mipmap.level442_1, R.mipmap.level443_1, R.mipmap.level444_1,
                R.mipmap.level445_1, R.mipmap.level446_1, R.mipmap.level447_1, R.mipmap.level448_1, R.mipmap.level449_1, R.mipmap.level450_1, R.mipmap.level451_1, R.mipmap.level452_1, R.mipmap.level453_1, R.mipmap.level454_1, R.mipmap.level455_1, R.mipmap.level456_1,
                R.mipmap.level457_1, R.mipmap.level458_1, R.mipmap.level459_1, R.mipmap.level460_1, R.mipmap.level461_1, R.mipmap.level462_1, R.mipmap.level463_1, R.mipmap.level464_1, R.mipmap.level465_1, R.mipmap.level466_1, R.mipmap.level467_1, R.mipmap.level468_1,
                R.mipmap.level469_1, R.mipmap.level470_1, R.mipmap.level471_1, R.mipmap.level472_1, R.mipmap.level473_1, R.mipmap.level474_1, R.mipmap.level475_1, R.mipmap.level476_1, R.mipmap.level477_1, R.mipmap.level478_1, R.mipmap.level479_1, R.mipmap.level480_1,
                R.mipmap.level481_1, R.mipmap.level482_1, R.mipmap.level483_1, R.mipmap.level484_1, R.mipmap.level485_1, R.mipmap.level486_1, R.mipmap.level487_1, R.mipmap.level488_1, R.mipmap.level489_1, R.mipmap.level490_1, R.mipmap.level491_1, R.mipmap.level492_1,
                R.mipmap.level493_1, R.mipmap.level494_1, R.mipmap.level495_1, R.mipmap.level496_1, R.mipmap.level497_1, R.mipmap.level498_1, R.mipmap.level499_1, R.mipmap.level500_1, R.mipmap.level501_1, R.mipmap.level502_1, R.mipmap.level503_1, R.mipmap.level504_1,
                R.mipmap.level505_1, R.mipmap.level506_1, R.mipmap.level507_1, R.mipmap.level508_1, R.mipmap.level509_1, R.mipmap.level510_1, R.mipmap.level511_1, R.mipmap.level512_1, R.mipmap.level513_1, R.mipmap.level514_1, R.mipmap.level515_1, R.mipmap.level516_1,
                R.mipmap.level517_1, R.mipmap.level518_1, R.mipmap.level519_1, R.mipmap.level520_1, R.mipmap.level521_1, R.mipmap.level522_1, R.mipmap.level523_1, R.mipmap.level524_1, R.mipmap.level525_1, R.mipmap.level526_1, R.mipmap.level527_1, R.mipmap.level528_1,
                R.mipmap.level529_1, R.mipmap.level530_1};
        // Starts at 0 and advances once per pass, so it always equals i, and imgid[k++] reads the
        // same slot as imgid[i].
        int k = 0;
        // Filled here and read back through its getters below. Nothing outside this method
        // supplies its contents.
        ResponseQuestion responseQuestion = new ResponseQuestion();
        // Collects one record per level in index order. The write loop reads it both through
        // responseQuestion and directly, at the decodeResource call.
        ArrayList<Level_quention> levelQuestions = new ArrayList<>();
        // The bound 530 is a literal, not either array's length, so ans and imgid must each keep
        // at least 530 entries. A shorter table throws ArrayIndexOutOfBoundsException here,
        // outside any handler, and ends the task before anything is saved.
        for (int i = 0; i < 530; i++) {
            Level_quention levelQuestion = new Level_quention();
            try {
                // Base64.DEFAULT decodes the standard alphabet. An IllegalArgumentException from
                // malformed input is not covered by the handler below, so it would end the task
                // while the list is still being built.
                byte[] data = Base64.decode(ans[i], Base64.DEFAULT);
                // The decoded bytes are read as UTF-8 text, and that string becomes the answer
                // stored for the level.
                String text = new String(data, "UTF-8");
                levelQuestion.setQue_ans(text);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Level and id are the zero-based index as text. The first record gets "0" for both,
            // while the image file written for it later is named level1_1.png.
            levelQuestion.setQue_level(String.valueOf(i));
            // Every record gets the same empty created-time string.
            levelQuestion.setQue_created("");
            levelQuestion.setQue_id(String.valueOf(i));
            // Stores the id as a decimal string. The write loop turns it back into an int with
            // Integer.parseInt before decoding the image.
            levelQuestion.setQue_img1(String.valueOf(imgid[k++]));
            // Records are added in index order, so position i in levelQuestions is level i and
            // pairs with ans[i] and imgid[i].
            levelQuestions.add(levelQuestion);
        }
        responseQuestion.setLevel_quention(levelQuestions);
        // Page and status are both set by hand to "1", so the test below checks values fixed just
        // above rather than anything fetched.
        responseQuestion.setPage_no("1");
        responseQuestion.setStatus_code("1");
        // The list was set just above from a non-null ArrayList, so this branch is expected to run
        // on each execution of the task.
        if (responseQuestion.getStatus_code().equals("1") && responseQuestion.getLevel_quention() != null) {
            // Both writes happen once, before any answer or image is saved. They therefore stay in
            // place even if the write loop later stops on an error.
            PrefUtils.setPageNumber(activity, responseQuestion.getPage_no());
            // Passes a coin value of 30 on every run of the task, not only the first.
            PrefUtils.setCoins(activity, 30);

            try {
                // Asks Utility to create the folder by name. The existence check further down
                // decides whether images are written, so if creation fails, only the images are
                // skipped and the answers are still saved.
                Utility.CreateDirIfNotExists(activity, ".FourPicOneWord");
                // Iterates the 530 records just built. Each pass does one preference read, one
                // JSON parse, one JSON write and at most one PNG write.
                for (int i = 0; i < responseQuestion.getLevel_quention().size(); i++) {

                    // Debug print of the zero-based level string to standard output.
                    System.out.println("=====----->>>>>" + responseQuestion.getLevel_quention().get(i).getQue_level().toString());

                    // The saved JSON is re-read on every pass instead of being kept in solution
                    // between passes. Each pass therefore extends exactly what setSolution stored
                    // on the previous one. An empty stored string means nothing is saved yet, and
                    // the pass starts a fresh list.
                    if (!PrefUtils.getSolution(activity).equals("")) {
                        solution = gson.fromJson(PrefUtils.getSolution(activity), listType);
                    } else {
                        solution = new ArrayList<>();
                    }
                    // Entry i is the answer of level i, repeats included; one already saved there
                    // (level 1's, by the splash) is kept.
                    if (solution.size() <= i)
                        solution.add(responseQuestion.getLevel_quention().get(i).getQue_ans());

                    // Writes the whole list back on every pass. Traced from an empty store: pass 0
                    // sees size 0, appends and saves one entry; pass 1 sees size 1, appends and
                    // saves two. After pass i the list holds at least i+1 entries. If three
                    // answers were already saved, passes 0 to 2 append nothing and pass 3 appends
                    // the fourth level's answer.
                    PrefUtils.setSolution(activity, gson.toJson(solution));


                    // Same path as the location computed at the top of the method, rebuilt on each
                    // pass.
                    String location1 = activity.getExternalCacheDir() + File.separator + ".FourPicOneWord";
                    File folder = new File(location1);
                    // The image is written only when this path exists and is a directory.
                    // Otherwise the pass ends once the answer has been saved.
                    if (folder.exists() && folder.isDirectory()) {

                        // que_img1 was always set from String.valueOf while building the list, so
                        // this holds for every record made here.
                        if (responseQuestion.getLevel_quention().get(i).getQue_img1() != null) {
                            // Holds exactly one RowItem per level, so the inner loop below runs
                            // once, with a equal to 0.
                            ArrayList<RowItem> rowItems = new ArrayList<RowItem>();

                            // decodeResource returns null when the resource cannot be decoded. A
                            // null bitmap makes the compress call throw a NullPointerException,
                            // which the inner handler prints before the loop moves on to the next
                            // level.
                            Bitmap b = BitmapFactory.decodeResource(activity.getResources(), Integer.parseInt(levelQuestions.get(i).getQue_img1()));
                            rowItems.add(new RowItem(b));
                            for (int a = 0; a < rowItems.size(); a++) {
                                try {
                                    // The name combines the one-based level with the one-based
                                    // image index. For example, i = 4 and a = 0 give level5_1.png
                                    // inside the folder.
                                    File file = new File(folder, "level" + (i + 1) + "_" + (a + 1) + ".png");
                                    // Debug print of the full target path.
                                    System.out.println("=====------>" + file.toString());
                                    FileOutputStream out = null;
                                    try {

                                        // FileOutputStream truncates an existing file, so running
                                        // the task again replaces each PNG instead of appending to
                                        // it.
                                        out = new FileOutputStream(file);
                                        // Encodes the bitmap held by the row item into the open
                                        // stream as PNG.
                                        rowItems.get(a).getBitmapImage().compress(Bitmap.CompressFormat.PNG, 100, out);

                                        // PNG is a lossless format, the compression factor (100) is ignored
                                        out.flush();
                                        // Flush then close, which releases the file handle before
                                        // the next level's file is opened.
                                        out.close();
                                    } catch (Exception e) {
                                        // An error while opening or writing one file is printed,
                                        // and the loop goes on with the next level.
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    // Catches failures from building the File and from the debug
                                    // print, which sit outside the inner try.
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }
            } catch (Throwable t) {
                // Any Throwable that escapes the loop, including Errors such as OutOfMemoryError
                // while decoding, skips all remaining levels at once. It is printed,
                // doInBackground still returns normally, and onPostExecute still runs.
                t.printStackTrace();
            }
        }
        // A Void result can only be null. onPostExecute receives this value and ignores it.
        return null;
    }

    /**
     * Runs on the UI thread after doInBackground returns normally. If the task is cancelled,
     * onCancelled runs instead and this flag is not passed.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Passes the key one_time_add and the value 1 to LoginPreferenceManager.SaveIntgData,
        // using the same activity the background work used.
        LoginPreferenceManager.SaveIntgData(activity,"one_time_add",1);
    }
}
