#!/usr/bin/env python3
"""Swaps two type ids in the resources.arsc of an aapt resource apk.

Debian's aapt insists that type id 1 is attr, while R.java gives id 1 to array. public.xml
therefore pins the arrays at a free type id, and this step moves them to the id that R.java
gives. Usage: swap_arsc_types.py APK ID_A ID_B (type ids in hex, such as 0d 01).
"""
import struct
import sys
import zipfile


def swap(arsc, a, b):
    data = bytearray(arsc)
    pos = struct.unpack_from('<H', data, 2)[0]  # past the table header
    while pos < len(data):
        ctype, hsize, size = struct.unpack_from('<HHI', data, pos)
        if ctype == 0x0200:  # package: its type strings come first, then the type chunks
            type_strings = pos + struct.unpack_from('<I', data, pos + 268)[0]
            offsets = type_strings + struct.unpack_from('<H', data, type_strings + 2)[0]
            count = struct.unpack_from('<I', data, type_strings + 8)[0]
            if count < max(a, b):  # the pool must name both types
                raise SystemExit('type id 0x%02x has no name in the pool' % max(a, b))
            oa, ob = offsets + 4 * (a - 1), offsets + 4 * (b - 1)
            data[oa:oa + 4], data[ob:ob + 4] = data[ob:ob + 4], data[oa:oa + 4]
            inner = pos + hsize
            while inner < pos + size:
                itype, _, isize = struct.unpack_from('<HHI', data, inner)
                if itype in (0x0201, 0x0202) and data[inner + 8] in (a, b):
                    data[inner + 8] = b if data[inner + 8] == a else a
                inner += isize
        pos += size
    return bytes(data)


def main(apk, a, b):
    with zipfile.ZipFile(apk) as zin:
        entries = [(info, zin.read(info)) for info in zin.infolist()]
    with zipfile.ZipFile(apk, 'w') as zout:
        for info, content in entries:
            if info.filename == 'resources.arsc':
                content = swap(content, int(a, 16), int(b, 16))
            zout.writestr(info, content)


if __name__ == '__main__':
    main(*sys.argv[1:])
