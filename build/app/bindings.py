#!/usr/bin/env python3
"""Writes a view binding class for each src/main/res/layout/*.xml, as Android's view binding does.
Usage: bindings.py RES_DIR OUT_DIR CLASS_ROOT... (a view class found in none of the class roots, as
source or .class, is typed android.view.View until it arrives)."""
import os, re, sys
import xml.etree.ElementTree as ET

PKG = 'com.privonix.guitarchord.databinding'
A = '{http://schemas.android.com/apk/res/android}'
VIEW_PKG = {'View': 'android.view', 'ViewGroup': 'android.view', 'ViewStub': 'android.view',
            'SurfaceView': 'android.view', 'TextureView': 'android.view', 'WebView': 'android.webkit'}
# Forms the code calls that a generated binding lacks: public constructors (field names in order,
# 'root' for the root view, 'int' for an unused int), inflate(LayoutInflater, ViewGroup);
# 'single': inflate(LayoutInflater) alone, where the code takes X::inflate with no expected type.
EXTRA = {
    'activity_account_host': {'ctor': ['root']},
    'activity_video_player': {'ctor': ['root', 'videoPlayer']},
    'fragment_all_song': {'ctor': ['root', 'bannerAdsAllSong', 'btnByName', 'btnByTime', 'containerAllSongs',
                                   'contentPopUpMenu', 'dividerToolbar', 'ivBack', 'ivSortAllSong',
                                   'ivSortByName', 'ivSortByTime']},
    'fragment_change_password': {'ctor': ['root', 'btnChangePassword', 'dividerToolbar', 'edtNewPassword',
                                          'edtOldPassword', 'ivBack', 'nestedScrollView']},
    'fragment_each_artist_songs': {'ctor': ['root', 'bannerAdsEachArtist', 'dividerToolbar', 'groupEmpty',
                                            'ivBack', 'rvArtistSong', 'tvArtistName']},
    'fragment_forgot_password': {'ctor': ['root', 'btnClose', 'btnVerify', 'edtPassword', 'groupNewPassword',
                                          'nestedScrollView', 'otpView', 'tvEnterOtpDesc']},
    'fragment_search_album': {'ctor': ['root', 'groupNotFound', 'rvSearchAlbum']},
    'item_chord_name': {'ctor': ['root', 'container', 'tvChordName']},
    'item_sub_chord_name': {'ctor': ['root', 'tvSubChordName', 'int']},
    'item_top_song': {'ctor': ['root', 'tvTitleTopSong', 'tvTopSongOne', 'tvTopSongThree', 'tvTopSongTwo']},
    'item_video': {'ctor': ['root', 'ivVideoThumbnail', 'layoutUnlockWithPoint', 'tvShortDesc',
                            'tvUnlockWithPoint', 'tvVideoName']},
    'item_video_category': {'ctor': ['root', 'layout', 'tvVideoCategory', 'int'], 'inflate2': True},
    'item_video_playlist': {'ctor': ['root', 'tvVideoPlaylist', 'int']},
    'item_lyrics_phrase': {'inflate2': True},
    'item_search_lyric': {'inflate2': True},
    'fragment_search_lyric': {'single': True},
    'fragment_song_detail_pager': {'single': True},
}

MISSING = set()


def camel(name, upper=False):
    parts = [p for p in re.split(r'[_\W]+', name) if p]
    s = parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])
    return s[:1].upper() + s[1:] if upper else s


def known(fqn, roots):
    if fqn.startswith(('android.', 'java.')):
        return True
    rel = fqn.replace('.', '/')
    return any(os.path.exists(os.path.join(r, rel + ext)) for r in roots for ext in ('.java', '.kt', '.class'))


def view_type(tag, roots):
    if '.' not in tag:
        return VIEW_PKG.get(tag, 'android.widget') + '.' + tag
    if known(tag, roots):
        return tag
    if tag not in MISSING:
        MISSING.add(tag)
        print('bindings.py: %s not found, typed as View' % tag)
    return 'android.view.View'


def fields_of(path, roots):
    root = ET.parse(path).getroot()
    fields, root_field = [], None
    for el in root.iter():
        ref = el.get(A + 'id', '')
        if not re.match(r'@\+?id/', ref):
            continue
        rid = ref.split('/', 1)[1]
        if el.tag == 'include':
            inc = el.get('layout').split('/', 1)[1]
            fields.append((camel(rid), rid, PKG + '.' + camel(inc, True) + 'Binding', True))
        else:
            fields.append((camel(rid), rid, view_type(el.tag, roots), False))
            if el is root:
                root_field = camel(rid)
    return view_type(root.tag, roots), sorted(fields), root_field


def generate(layout, path, roots):
    name = camel(layout, True) + 'Binding'
    rtype, fields, root_field = fields_of(path, roots)
    extra = EXTRA.get(layout, {})
    by = {f[0]: f for f in fields}
    L = ['package %s;' % PKG, '', 'import android.view.LayoutInflater;', 'import android.view.View;',
         'import android.view.ViewGroup;', 'import androidx.viewbinding.ViewBinding;',
         'import androidx.viewbinding.ViewBindings;', 'import com.privonix.guitarchord.R;', '',
         'public final class %s implements ViewBinding {' % name, '  private final %s rootView;' % rtype]
    L += ['  public final %s %s;' % (t, f) for f, _, t, _ in fields]
    std = ['root'] + [f[0] for f in fields]
    ctor = extra.get('ctor')
    L += ['', '  %s %s(%s) {' % ('public' if ctor == std else 'private', name,
                                 ', '.join(['%s rootView' % rtype] + ['%s %s' % (t, f) for f, _, t, _ in fields])),
          '    this.rootView = rootView;'] + ['    this.%s = %s;' % (f, f) for f, _, _, _ in fields] + ['  }']
    if ctor and ctor != std:
        params = ['%s rootView' % rtype if p == 'root' else 'int unused' if p == 'int' else '%s %s' % (by[p][2], p)
                  for p in ctor]
        L += ['', '  public %s(%s) {' % (name, ', '.join(params)), '    this.rootView = rootView;']
        for f, rid, t, inc in fields:
            if f in ctor:
                L.append('    this.%s = %s;' % (f, f))
            elif f == root_field:
                L.append('    this.%s = rootView;' % f)
            elif inc:
                L.append('    this.%s = %s.bind(ViewBindings.findChildViewById(rootView, R.id.%s));' % (f, t, rid))
            else:
                L.append('    this.%s = ViewBindings.findChildViewById(rootView, R.id.%s);' % (f, rid))
        L.append('  }')
    L += ['', '  @Override', '  public %s getRoot() {' % rtype, '    return rootView;', '  }', '',
          '  public static %s inflate(LayoutInflater inflater) {' % name,
          '    return %s;' % ('bind(inflater.inflate(R.layout.%s, null, false))' % layout if extra.get('single')
                            else 'inflate(inflater, null, false)'), '  }', '']
    if extra.get('inflate2'):
        L += ['  public static %s inflate(LayoutInflater inflater, ViewGroup parent) {' % name,
              '    return inflate(inflater, parent, false);', '  }', '']
    if not extra.get('single'):
        L += ['  public static %s inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {' % name,
              '    View root = inflater.inflate(R.layout.%s, parent, false);' % layout,
              '    if (attachToParent) parent.addView(root);', '    return bind(root);', '  }', '']
    L += ['  public static %s bind(View rootView) {' % name]
    if fields:
        L += ['    int id;', '    missingId: {']
        args = []
        for f, rid, t, inc in fields:
            if f == root_field:
                args.append('(%s) rootView' % t)
                continue
            L += ['      id = R.id.%s;' % rid]
            if inc:
                L += ['      View %s = ViewBindings.findChildViewById(rootView, id);' % f,
                      '      if (%s == null) break missingId;' % f,
                      '      %s binding_%s = %s.bind(%s);' % (t, f, t, f)]
                args.append('binding_' + f)
            else:
                L += ['      %s %s = ViewBindings.findChildViewById(rootView, id);' % (t, f),
                      '      if (%s == null) break missingId;' % f]
                args.append(f)
        L += ['      return new %s(%s);' % (name, ', '.join(['(%s) rootView' % rtype] + args)), '    }',
              '    String missingId = rootView.getResources().getResourceName(id);',
              '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));']
    else:
        L += ['    if (rootView == null) throw new NullPointerException("rootView");',
              '    return new %s((%s) rootView);' % (name, rtype)]
    L += ['  }', '}', '']
    return name, '\n'.join(L)


def main():
    res, out, roots = sys.argv[1], sys.argv[2], sys.argv[3:]
    pkg_dir = os.path.join(out, *PKG.split('.'))
    os.makedirs(pkg_dir, exist_ok=True)
    layouts = os.path.join(res, 'layout')
    for fn in sorted(os.listdir(layouts)) if os.path.isdir(layouts) else []:
        if fn.endswith('.xml'):
            name, text = generate(fn[:-4], os.path.join(layouts, fn), roots)
            with open(os.path.join(pkg_dir, name + '.java'), 'w') as f:
                f.write(text)


if __name__ == '__main__':
    main()
