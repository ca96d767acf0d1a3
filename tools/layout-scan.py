#!/usr/bin/env python3
"""Lists the layouts whose views have no order (issue 38): a LinearLayout with no orientation, a match_parent
view ahead of others along its LinearLayout, and three or more views with no place in a frame, relative or
constraint layout. usage: tools/layout-scan.py [src/main/res/layout]"""
import glob, os, sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
LINEAR = ('LinearLayout', 'LinearLayoutCompat')
FRAME = ('FrameLayout', 'CoordinatorLayout', 'CardView', 'MaterialCardView')


def placed(kind, child):
    if kind in FRAME:
        return any(k in child.attrib for k in (A + 'layout_gravity', APP + 'layout_anchor', APP + 'layout_behavior'))
    if kind == 'RelativeLayout':
        return any(k.startswith(A + 'layout_') and not k.startswith((A + 'layout_width', A + 'layout_height', A + 'layout_margin')) for k in child.attrib)
    return any(k.startswith(APP + 'layout_constraint') for k in child.attrib)


def faults(root):
    for group in root.iter():
        kind, children = group.tag.split('.')[-1], list(group)
        where = group.get(A + 'id', kind)
        if kind in LINEAR:
            if group.get(A + 'orientation') is None and len(children) >= 2:
                yield f'{where}: no orientation'
            size = A + ('layout_height' if group.get(A + 'orientation') == 'vertical' else 'layout_width')
            for child in [c for c in children if c.get(A + 'visibility') != 'gone'][:-1]:
                if child.get(size) == 'match_parent' and child.get(A + 'layout_weight') is None:
                    yield f'{where}: {child.get(A + "id", child.tag)} is match_parent ahead of others'
        if kind in FRAME + ('RelativeLayout', 'ConstraintLayout'):
            loose = [c for c in children if not placed(kind, c)]
            if len(loose) >= 3:
                yield f'{where}: {len(loose)} views with no place'


for path in sorted(glob.glob(os.path.join(sys.argv[1] if len(sys.argv) > 1 else 'src/main/res/layout', '*.xml'))):
    for fault in faults(ET.parse(path).getroot()):
        print(f'{os.path.basename(path)}: {fault}')
